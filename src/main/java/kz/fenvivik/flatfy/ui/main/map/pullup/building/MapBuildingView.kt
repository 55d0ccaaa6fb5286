/*
 * Builds, entirely in code, the view tree of a map bottom sheet that shows one building. A
 * CoordinatorLayout root holds a FrameLayout driven by a BottomSheetBehavior, and that FrameLayout
 * holds a tooltip card that starts transparent and a content card. Each child view is a public
 * property with a fixed id. It is added to its ConstraintLayout parent first, and only once all
 * siblings are added does a ConstraintSet clone the parent, wire constraints by id and apply them.
 * Property initializers run top to bottom, so root must exist before behaviorContainer, and
 * behaviorContainer before the cards that attach themselves to it through also.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.base.CustomBehaviorBinding
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton
import kz.fenvivik.flatfy.ui.common.extensions.*

class MapBuildingView(context: Context) : CustomBehaviorBinding {

    // The root is a CoordinatorLayout because a BottomSheetBehavior only takes effect through
    // CoordinatorLayout.LayoutParams, which behaviorContainer sets below.
    override val root = CoordinatorLayout(context).apply {
        layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }

    override val behaviorContainer = FrameLayout(context).apply {
        id = R.id.behavior_map_pull_up
        layoutParams = CoordinatorLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        ).apply {
            // isHideable lets the sheet reach the hidden state. skipCollapsed makes a sheet that
            // is being hidden after it was expanded go straight to hidden instead of stopping at
            // collapsed.
            behavior = BottomSheetBehavior<FrameLayout>().apply {
                isHideable = true
                skipCollapsed = true
            }
        }
    }.also { root.addView(it) }

    // Fixed at 48dp square with 4dp on every side. The tooltip's title and subtitle use its top
    // and bottom edges as their vertical bounds.
    val ivMapPullUpTooltip = ShapeableImageView(context, null, R.attr.imageViewShaped).apply {
        id = R.id.iv_map_pullup_tooltip
        layoutParams = ConstraintLayout.LayoutParams(dp48, dp48).apply {
            setMargins(dp4, dp4, dp4, dp4)
        }
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    val tvMapPullUpTooltipTitle = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = R.id.tv_map_pullup_tooltip_title
        // Width 0 means match-constraint, so the title takes exactly the space between the image's
        // end and the divider's start. Text that does not fit on one line is cut with a trailing
        // ellipsis.
        layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT).apply {
            marginStart = dp16
            marginEnd = dp8
        }
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        setTextAppearance(context, R.style.Jalvomex_TA_LabelLarge)
        setTextColor(colorStateList(R.color.text_white_tint))
    }

    val tvMapPullUpTooltipSubtitle = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = R.id.tv_map_pullup_tooltip_subtitle
        // Uses the same horizontal bounds as the title, so both lines share one left edge and one
        // right edge.
        layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT).apply {
            marginStart = dp16
            marginEnd = dp8
        }
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        setTextAppearance(context, R.style.Jalvomex_TA_LabelMedium)
        setTextColor(colorStateList(R.color.text_white_tint))
    }

    val dividerMapPullUpTooltip = View(context).apply {
        id = R.id.divider_map_pullup_tooltip
        // Height 0 lets the top and bottom constraints to the parent stretch the 2dp line, less
        // 16dp at each end.
        layoutParams = ConstraintLayout.LayoutParams(dp2, 0).apply {
            topMargin = dp16
            bottomMargin = dp16
        }
        setBackgroundColor(color(R.color.iron))
    }

    val btnMapPullUpTooltipClose = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = R.id.btn_map_pullup_tooltip_close
        // Both sizes are 0. The height comes from the top and bottom constraints to the parent,
        // and the width comes from the "W, 1:1" ratio, so the button is a square as tall as the
        // tooltip row.
        layoutParams = ConstraintLayout.LayoutParams(0, 0)
        setIconResource(R.drawable.ic_close)
        setIconTintResource(R.color.dark_grey)
        // A color value of 0 is fully transparent, which removes the style's button fill and
        // leaves only the tinted close icon.
        setBackgroundColor(0)
    }

    val containerMapPullUpTooltip = MaterialCardView(context, null, R.attr.cardSnackbar).apply {
        layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT,
            Gravity.TOP
        ).apply {
            // The bottom margin reserves FixedSizes.bottomNavigation plus 16dp below the card
            // inside behaviorContainer.
            bottomMargin = FixedSizes.bottomNavigation + dp16
            marginStart = dp16
            marginEnd = dp16
        }
        // The card starts fully transparent but is still measured and laid out.
        alpha = 0.0f

        addView(ConstraintLayout(context).apply layout@{
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            addView(ivMapPullUpTooltip)
            addView(tvMapPullUpTooltipTitle)
            addView(tvMapPullUpTooltipSubtitle)
            addView(dividerMapPullUpTooltip)
            addView(btnMapPullUpTooltipClose)

            // The ConstraintSet is cloned only after every child is added, so it already knows
            // each view by id. 0, the value of ConstraintSet.PARENT_ID, is passed wherever the
            // parent is the target.
            ConstraintSet().apply {
                clone(this@layout)

                topToTop(ivMapPullUpTooltip.id, 0)
                bottomToBottom(ivMapPullUpTooltip.id, 0)
                startToStart(ivMapPullUpTooltip.id, 0)

                // The title and subtitle are bounded by each other and by the image's top and
                // bottom edges. Together they form a vertical chain. The packed style keeps the
                // two lines together and centres them as one block against the 48dp image.
                setVerticalChainStyle(tvMapPullUpTooltipTitle.id, ConstraintSet.CHAIN_PACKED)
                topToTop(tvMapPullUpTooltipTitle.id, ivMapPullUpTooltip.id)
                bottomToTop(tvMapPullUpTooltipTitle.id, tvMapPullUpTooltipSubtitle.id)
                startToEnd(tvMapPullUpTooltipTitle.id, ivMapPullUpTooltip.id)
                endToStart(tvMapPullUpTooltipTitle.id, dividerMapPullUpTooltip.id)

                setVerticalChainStyle(tvMapPullUpTooltipSubtitle.id, ConstraintSet.CHAIN_PACKED)
                topToBottom(tvMapPullUpTooltipSubtitle.id, tvMapPullUpTooltipTitle.id)
                bottomToBottom(tvMapPullUpTooltipSubtitle.id, ivMapPullUpTooltip.id)
                startToEnd(tvMapPullUpTooltipSubtitle.id, ivMapPullUpTooltip.id)
                endToStart(tvMapPullUpTooltipSubtitle.id, dividerMapPullUpTooltip.id)

                topToTop(dividerMapPullUpTooltip.id, 0)
                bottomToBottom(dividerMapPullUpTooltip.id, 0)
                // The divider has no start constraint, so it sits directly against the close
                // button's start edge. Its left edge is where the text columns end.
                endToStart(dividerMapPullUpTooltip.id, btnMapPullUpTooltipClose.id)

                setDimensionRatio(btnMapPullUpTooltipClose.id, "W, 1:1")
                topToTop(btnMapPullUpTooltipClose.id, 0)
                bottomToBottom(btnMapPullUpTooltipClose.id, 0)
                endToEnd(btnMapPullUpTooltipClose.id, 0)

                applyTo(this@layout)
            }
        })
    }.also { behaviorContainer.addView(it) }

    // This card fills behaviorContainer and is added after the tooltip card, so it comes later in
    // the FrameLayout's child order. The content layout built below is attached to it.
    val containerMapPullUpContent = MaterialCardView(context, null, R.attr.materialCardViewStyle).apply {
        id = R.id.container_map_pullup_content
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }.also { behaviorContainer.addView(it) }

    // The size is set by constraints. With the "H, 2:1" ratio below, the height is half the width,
    // so a 1080px-wide list is 540px tall. Nested scrolling is off, so scrolling the renders does
    // not feed nested-scroll events to the bottom sheet.
    val rvMapBuildingRenders = RecyclerView(context).apply {
        id = R.id.rv_map_building_renders
        layoutParams = ConstraintLayout.LayoutParams(0, 0)
        setBackgroundColor(color(R.color.graphite))
        clipToPadding = false
        isNestedScrollingEnabled = false
    }

    // The buttons form a row from the top-end corner toward the start: fullscreen, favorite,
    // share, message, WhatsApp, then call. Each button ends at the previous button's start edge.
    val btnMapBuildingFullscreen = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = R.id.btn_map_building_fullscreen
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            setMargins(dp8, dp8, dp8, dp8)
        }
        setIconResource(R.drawable.ic_pullup_fullscreen)
    }

    val btnMapBuildingFavorite = FavoriteButton(context).apply {
        id = R.id.btn_map_building_favorite
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            setMargins(dp8, dp8, dp8, dp8)
        }
    }

    val btnMapBuildingShare = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = R.id.btn_map_building_share
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            setMargins(dp8, dp8, dp8, dp8)
        }
        setIconResource(R.drawable.ic_share)
    }

    val btnMapBuildingMessage = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = R.id.btn_map_building_message
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            setMargins(dp8, dp8, dp8, dp8)
        }
        setIconResource(R.drawable.ic_mail_outline)
        // Message, WhatsApp and call start gone. ConstraintLayout resolves a gone view as a
        // zero-size point, so the buttons after it in the row move toward the end.
        gone()
    }

    val btnMapBuildingWhatsApp = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = R.id.btn_map_building_whatsapp
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            setMargins(dp8, dp8, dp8, dp8)
        }
        setIconResource(R.drawable.ic_whatsapp)
        // Clearing the tint makes the icon draw in its own drawable colors instead of the style's
        // tint.
        iconTint = null
        gone()
    }

    val btnMapBuildingCall = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = R.id.btn_map_building_call
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            setMargins(dp8, dp8, dp8, dp8)
        }
        setIconResource(R.drawable.ic_call_outline)
        gone()
    }

    val viewGradientText = View(context).apply {
        id = R.id.view_gradient_text
        // The view is sized only by its constraints. It spans the full width, from the name's top
        // edge down to the bottom of the renders list, and sits behind both text lines over the
        // image.
        layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            topMargin = -dp16
        }
        setBackgroundResource(R.drawable.gradient_blue_75_0)
    }

    val tvMapBuildingName = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = R.id.tv_map_building_name
        layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT).apply {
            marginStart = dp16
            marginEnd = dp16
        }
        // The name is capped at one line with an end ellipsis. The address below has no line
        // limit.
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextAppearance(context, R.style.Jalvomex_TA_HeadlineLarge)
        setTextColor(colorStateList(R.color.text_white_tint))
    }

    val tvMapBuildingAddress = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = R.id.tv_map_building_address
        layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT).apply {
            marginStart = dp16
            marginEnd = dp16
            // The address is pinned 14 above the bottom of the renders list, and the name is
            // pinned to the address's top. The text stack therefore grows upward from the image's
            // bottom edge, and a longer address pushes the name higher.
            bottomMargin = 14.toPx()
        }
        setTextAppearance(context, R.style.Jalvomex_TA_LabelMedium)
        setTextColor(colorStateList(R.color.text_white_tint))
    }

    val viewMapProjectPullUpBg = View(context).apply {
        id = R.id.view_map_project_pull_up_bg
        // This view fills from the bottom of the renders list to the bottom of the layout. The tab
        // strip uses its top edge as an anchor.
        layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            bottomMargin = -6.toPx()
        }
        setBackgroundResource(R.drawable.bg_pullup)
    }

    val ivMapPullUpBuildingEmpty = ImageView(context).apply {
        id = R.id.iv_map_pullup_building_empty
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = dp24
        }
        setImageResource(R.drawable.ill_empty_result)
    }

    val tvMapPullUpBuildingEmptyTitle = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = R.id.tv_map_pullup_building_empty_title
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = dp16
        }
        setText(R.string.empty_result)
        setTextAppearance(context, R.style.Jalvomex_TA_TitleMedium)
    }

    val tvMapPullUpBuildingEmptySubtitle = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = R.id.tv_map_pullup_building_empty_subtitle
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = dp4
        }
        setText(R.string.empty_description)
        setTextAppearance(context, R.style.Jalvomex_TA_TitleSmall)
    }

    val groupMapPullUpBuildingEmpty = Group(context).apply {
        id = R.id.group_map_pullup_building_empty
        // The Group's visibility is applied to these three ids, so hiding or showing the Group
        // switches the whole empty-result block at once. It starts gone.
        referencedIds = intArrayOf(
            ivMapPullUpBuildingEmpty.id,
            tvMapPullUpBuildingEmptyTitle.id,
            tvMapPullUpBuildingEmptySubtitle.id
        )
        gone()
    }

    val scrollMapPullUpOsmTabs = HorizontalScrollView(context).apply {
        id = R.id.scroll_map_pullup_osm_tabs
        layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
        // Together with clipToPadding = false, the 16dp start and end padding lets tabs scroll
        // through the padded edges instead of being clipped at them.
        setPaddingRelative(
            /* start = */ dp16,
            /* top =   */ 0,
            /* end =   */ dp16,
            /* bottom =*/ 0
        )
        setBackgroundResource(R.drawable.bg_bottom_divider_1dp)
        clipToPadding = false
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }

    // The tabs are placed in this horizontal LinearLayout. It is the scroll view's only child,
    // attached through also as soon as it is created.
    val containerMapPullUpBuildingTabs = LinearLayout(context).apply {
        id = R.id.container_map_pullup_building_tabs
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        orientation = LinearLayout.HORIZONTAL
    }.also(scrollMapPullUpOsmTabs::addView)

    val pagerMapPullUpBuilding = ViewPager2(context).apply {
        id = R.id.pager_map_pullup_building
        // The pager has a fixed height of 320.toPx() and spans the full width below the tab strip.
        layoutParams = ConstraintLayout.LayoutParams(0, 320.toPx())
    }

    val content = ConstraintLayout(context).apply layout@{
        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        addView(rvMapBuildingRenders)
        addView(btnMapBuildingFullscreen)
        addView(btnMapBuildingFavorite)
        addView(btnMapBuildingShare)
        addView(btnMapBuildingMessage)
        addView(btnMapBuildingWhatsApp)
        addView(btnMapBuildingCall)
        addView(viewGradientText)
        addView(tvMapBuildingName)
        addView(tvMapBuildingAddress)
        addView(viewMapProjectPullUpBg)
        addView(ivMapPullUpBuildingEmpty)
        addView(tvMapPullUpBuildingEmptyTitle)
        addView(tvMapPullUpBuildingEmptySubtitle)
        // The Group is added to the layout like a normal child so that it can control the
        // visibility of the views it references.
        addView(groupMapPullUpBuildingEmpty)
        addView(scrollMapPullUpOsmTabs)
        addView(pagerMapPullUpBuilding)

        ConstraintSet().apply {
            clone(this@layout)

            // The renders list has no bottom constraint. Its height comes only from the 2:1 ratio,
            // and all the text and buttons above are placed relative to it.
            topToTop(rvMapBuildingRenders.id, 0)
            startToStart(rvMapBuildingRenders.id, 0)
            endToEnd(rvMapBuildingRenders.id, 0)
            setDimensionRatio(rvMapBuildingRenders.id, "H, 2:1")

            topToTop(btnMapBuildingFullscreen.id, 0)
            endToEnd(btnMapBuildingFullscreen.id, 0)

            topToTop(btnMapBuildingFavorite.id, 0)
            endToStart(btnMapBuildingFavorite.id, btnMapBuildingFullscreen.id)

            topToTop(btnMapBuildingShare.id, 0)
            endToStart(btnMapBuildingShare.id, btnMapBuildingFavorite.id)

            topToTop(btnMapBuildingMessage.id, 0)
            endToStart(btnMapBuildingMessage.id, btnMapBuildingShare.id)

            topToTop(btnMapBuildingWhatsApp.id, 0)
            endToStart(btnMapBuildingWhatsApp.id, btnMapBuildingMessage.id)

            topToTop(btnMapBuildingCall.id, 0)
            endToStart(btnMapBuildingCall.id, btnMapBuildingWhatsApp.id)

            topToTop(viewGradientText.id, tvMapBuildingName.id)
            bottomToBottom(viewGradientText.id, rvMapBuildingRenders.id)
            startToStart(viewGradientText.id, 0)
            endToEnd(viewGradientText.id, 0)

            bottomToTop(tvMapBuildingName.id, tvMapBuildingAddress.id)
            startToStart(tvMapBuildingName.id, 0)
            endToEnd(tvMapBuildingName.id, 0)

            bottomToBottom(tvMapBuildingAddress.id, rvMapBuildingRenders.id)
            startToStart(tvMapBuildingAddress.id, 0)
            endToEnd(tvMapBuildingAddress.id, 0)

            topToBottom(viewMapProjectPullUpBg.id, rvMapBuildingRenders.id)
            bottomToBottom(viewMapProjectPullUpBg.id, 0)
            startToStart(viewMapProjectPullUpBg.id, 0)
            endToEnd(viewMapProjectPullUpBg.id, 0)

            // The empty-result image hangs below the address, and the title and subtitle stack
            // under it. All three are centred horizontally by their start and end constraints to
            // the parent.
            topToBottom(ivMapPullUpBuildingEmpty.id, tvMapBuildingAddress.id)
            startToStart(ivMapPullUpBuildingEmpty.id, 0)
            endToEnd(ivMapPullUpBuildingEmpty.id, 0)

            topToBottom(tvMapPullUpBuildingEmptyTitle.id, ivMapPullUpBuildingEmpty.id)
            startToStart(tvMapPullUpBuildingEmptyTitle.id, 0)
            endToEnd(tvMapPullUpBuildingEmptyTitle.id, 0)

            topToBottom(tvMapPullUpBuildingEmptySubtitle.id, tvMapPullUpBuildingEmptyTitle.id)
            startToStart(tvMapPullUpBuildingEmptySubtitle.id, 0)
            endToEnd(tvMapPullUpBuildingEmptySubtitle.id, 0)

            // The tab strip is aligned to the top of the background view, and the pager hangs
            // directly below the strip.
            topToTop(scrollMapPullUpOsmTabs.id, viewMapProjectPullUpBg.id)
            startToStart(scrollMapPullUpOsmTabs.id, 0)
            endToEnd(scrollMapPullUpOsmTabs.id, 0)

            topToBottom(pagerMapPullUpBuilding.id, scrollMapPullUpOsmTabs.id)
            startToStart(pagerMapPullUpBuilding.id, 0)
            endToEnd(pagerMapPullUpBuilding.id, 0)

            applyTo(this@layout)
        }

        // The finished layout is attached to containerMapPullUpContent. That card is declared
        // earlier in the class, so it already exists when this initializer runs.
        containerMapPullUpContent.addView(this)
    }

}
