/*
 * Shows construction houses as image cards, each with a title, a floor and sale line, a coloured
 * status with a stepped progress bar, and start and end dates. The adapter picks one view type for
 * every row from the total item count. A lone house gets a card as wide as the list when the
 * holder is created, and several houses get cards of one fixed width. Both holders use
 * ItemBuildingMonitorView, which builds each child view in code and stacks them upward from the
 * card's bottom with a ConstraintSet. Binding fills the children from a ConstructionHouse and
 * resets each listener, icon and colour it touches, because holders are reused across rows. Clicks
 * reach onItemClickListener with the row's adapter position read at click time.
 */
package kz.fenvivik.flatfy.ui.building

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.setPadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.construction.ConstructionHouse
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.CustomBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.components.ui.ProgressBarWithSteps
import kz.fenvivik.flatfy.ui.common.extensions.*

class AdapterBuildingConstructionMonitor(
    fragment: BaseFragment
) : LifecycleListAdapter<ConstructionHouse, RecyclerView.ViewHolder>(
    fragment, DiffCallback()
) {

    // Read only when a card is tapped, so it can be set or replaced after holders exist. While it
    // is null, taps are ignored. The callback gets the house and its adapter position.
    var onItemClickListener: OnItemClickListener<ConstructionHouse>? = null

    // A single card fills the list width, several cards get a fixed width
    override fun getItemViewType(position: Int): Int {
        // The check uses the total list size and ignores position, so all rows share one type:
        // exactly one item gives VIEW_TYPE_SINGLE, and two or more give VIEW_TYPE_MULTIPLE.
        return if (itemCount == 1) {
            VIEW_TYPE_SINGLE
        } else {
            VIEW_TYPE_MULTIPLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The two types differ only in the card width passed to ItemBuildingMonitorView. Any other
        // value throws, so a new view type constant must also get a branch here.
        return when (viewType) {
            VIEW_TYPE_MULTIPLE -> ViewHolderMultiple(createViewMultiple(parent))
            VIEW_TYPE_SINGLE -> ViewHolderSingle(createViewSingle(parent))
            else -> throw IllegalStateException("Unsupported viewType $viewType inside AdapterBuildingConstructionMonitor")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder classes have a bind with the same signature, so this only routes by holder
        // class. A holder of any other class throws.
        when(holder) {
            is ViewHolderSingle -> {
                holder.bind(getItem(position))
            }
            is ViewHolderMultiple -> {
                holder.bind(getItem(position))
            }
            else -> throw IllegalStateException("Unsupported ViewHolder")
        }
    }

    private fun createViewSingle(parent: ViewGroup): ItemBuildingMonitorView {
        // Takes the parent's width in pixels as it is at holder creation, so the single card spans
        // the list's width at that moment.
        return ItemBuildingMonitorView(parent.context, parent.width)
    }

    private fun createViewMultiple(parent: ViewGroup): ItemBuildingMonitorView {
        // 216 goes through the toPx extension and becomes the card width, so all cards in a
        // multi-item list share one width whatever their text.
        return ItemBuildingMonitorView(parent.context, 216.toPx())
    }

    // Lets the list diffing match rows across submitted lists. Houses with the same id count as
    // the same row, and that row is rebound only when the old and new house are not equal by
    // equals.
    private class DiffCallback : DiffUtil.ItemCallback<ConstructionHouse>() {

        override fun areItemsTheSame(
            oldItem: ConstructionHouse,
            newItem: ConstructionHouse
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: ConstructionHouse,
            newItem: ConstructionHouse
        ): Boolean = oldItem == newItem

    }

    // Holder for cards when the list has two or more houses. Its binding matches ViewHolderSingle,
    // and only the width of the view it receives differs.
    inner class ViewHolderMultiple(
        private val binding: ItemBuildingMonitorView
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder, not on every bind. It looks up the item
            // when tapped, so it reports the house at the holder's current position and not one
            // bound earlier.
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION means the holder is not tied to a row at the moment, for example
                // while its item is being removed. Passing it to getItem would be an invalid
                // index.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(position), position)
            }
        }

        fun bind(item: ConstructionHouse) {
            // The title is the house name, plus the queue name in brackets when that name is
            // non-blank and different. Name "Block A" with queue "Phase 2" gives "Block A (Phase
            // 2)". A queue also named "Block A", or a blank or missing queue, gives just "Block
            // A".
            binding.tvItemBuildingConstructionMonitorTitle.text =
                buildString {
                    append(item.name)
                    item.queue?.name?.let { queue ->
                        if(queue.isNotBlank() && queue != item.name) append(" ($queue)")
                    }
                }

            // Status colour and progress are set before the image load starts. The image callbacks
            // later recolour the other texts but never the status text.
            setupProgress(item)

            setupImage(item)

            setupFloorsAndFlats(item)

            setupStartDate(item)

            setupEndDate(item)
        }

        private fun setupImage(house: ConstructionHouse) {
            // Asks the house image for its Biggest fitting size. A house without an image leaves
            // the URL null.
            val imageUrl = house.image?.fit(Image.Size.Biggest)?.url
            binding.ivItemBuildingConstructionMonitor.load(
                imageUrl
            ) {
                // The alpha placeholder shows while loading, and the building drawable takes its
                // place if the load fails.
                placeholder(binding.ivItemBuildingConstructionMonitor.context.alphaImgPlaceholder())
                error(R.drawable.placeholder_building)
                // Both callbacks set the same six colour targets: graphite with the gradient
                // hidden on error, white with the gradient shown on success. When a load ends, the
                // text then suits what is behind it, the plain fallback drawable or the photo. A
                // reused holder also drops the colours of the row it showed before.
                listener(
                    onError = { _, _ ->
                        binding.bottomGradientView.invisible()

                        binding.tvItemBuildingConstructionMonitorTitle.setTextColor(
                            binding.root.colorStateList(R.color.graphite)
                        )

                        binding.tvItemBuildingConstructionMonitorFloorApartments.setTextColor(
                            binding.root.colorStateList(R.color.graphite)
                        )

                        binding.tvItemBuildingConstructionMonitorDateStart.setTextColor(
                            binding.root.colorStateList(R.color.graphite)
                        )
                        binding.tvItemBuildingConstructionMonitorDateEnd.setTextColor(
                            binding.root.colorStateList(R.color.graphite)
                        )
                        binding.tvItemBuildingConstructionMonitorDateStart.setSupportCompoundDrawablesTintList(
                            binding.root.colorStateList(R.color.graphite)
                        )
                        binding.tvItemBuildingConstructionMonitorDateEnd.setSupportCompoundDrawablesTintList(
                            binding.root.colorStateList(R.color.graphite)
                        )
                    },
                    onSuccess = { _, _ ->
                        binding.bottomGradientView.visible()
                        binding.tvItemBuildingConstructionMonitorTitle.setTextColor(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                        binding.tvItemBuildingConstructionMonitorFloorApartments.setTextColor(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                        binding.tvItemBuildingConstructionMonitorDateStart.setTextColor(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                        binding.tvItemBuildingConstructionMonitorDateEnd.setTextColor(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                        binding.tvItemBuildingConstructionMonitorDateStart.setSupportCompoundDrawablesTintList(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                        binding.tvItemBuildingConstructionMonitorDateEnd.setSupportCompoundDrawablesTintList(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                    }
                )
            }
        }

        private fun setupFloorsAndFlats(house: ConstructionHouse) {
            val floorCount = house.floorCount
            val freeLeft = house.availableApartmentsCount

            // The floor text exists only for a positive count. A zero or null floor count adds
            // nothing to the line.
            val floorText = if (floorCount != null && floorCount > 0) {
                binding.tvItemBuildingConstructionMonitorFloorApartments.resources.getQuantityString(
                    R.plurals.floors_count,
                    floorCount,
                    floorCount
                )
            } else {
                null
            }

            // An all-sold status wins over any free-apartment count. Otherwise a positive count
            // becomes its plural string wrapped in the in-sale format, and zero or null gives no
            // apartment text.
            val apartmentsText = if (house.salesStatus == DeveloperOffer.ALL_SOLD) {
                binding.tvItemBuildingConstructionMonitorFloorApartments.getString(R.string.label_all_sold)
            } else if (freeLeft != null && freeLeft > 0) {
                binding.tvItemBuildingConstructionMonitorFloorApartments.resources.getQuantityString(
                    R.plurals.apartments_count,
                    freeLeft,
                    freeLeft
                ).let {
                    val inSaleFormat = binding.tvItemBuildingConstructionMonitorFloorApartments.resources.getString(R.string.in_sale_format)
                    String.format(inSaleFormat, it)
                }
            } else {
                null
            }

            // When both parts have text they are joined through the range formatter, and otherwise
            // whichever part exists is used alone. Example: 12 floors, 0 free, not sold out gives
            // only the floors plural. A null floor count with 3 free gives only the in-sale text.
            val textToSet = if ( !floorText.isNullOrBlank() && !apartmentsText.isNullOrBlank()) {
                binding.tvItemBuildingConstructionMonitorFloorApartments.resources.getString(R.string.range_formatter)
                    .format(floorText, apartmentsText)
            } else {
                buildString {
                    if (floorText != null) append(floorText)
                    if (apartmentsText != null) append(apartmentsText)
                }
            }

            binding.tvItemBuildingConstructionMonitorFloorApartments.apply {
                // With neither part the string is empty and the view is set gone. The title is
                // anchored above this view, so it moves down to sit right above the status line.
                if (textToSet.isNotBlank()) {
                    visible()
                    text = textToSet
                } else {
                    gone()
                }
            }
        }

        private fun setupStartDate(house: ConstructionHouse) {
            val tvStartDate = binding.tvItemBuildingConstructionMonitorDateStart
            // Year and quarter together use the quarter format, with the quarter as the first
            // argument. A year alone uses the year-only format. A quarter without a year counts as
            // unknown.
            val startDate = when {
                house.startYear != null && house.startQuarter != null -> tvStartDate.getString(R.string.queue_date_format)
                    .format(
                        house.startQuarter,
                        house.startYear
                    )
                house.startYear !=null -> tvStartDate.getString(R.string.queue_date_without_q_format).format(
                    house.startYear
                )
                else -> null
            }

            // Both branches set the click listener, the start icon and the text. A reused holder
            // would otherwise keep the previous row's question icon or tooltip next to a real
            // date.
            if (startDate.isNullOrBlank()) {
                setDateUnknown(tvStartDate, R.string.queue_date_start_unknown)
            } else {
                tvStartDate.setOnClickListener(null)
                tvStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                tvStartDate.text = startDate
            }
        }

        private fun setupEndDate(house: ConstructionHouse) {
            val tvEndDate = binding.tvItemBuildingConstructionMonitorDateEnd
            // Follows the same year and quarter rules as the start date, reading the format
            // strings through the view's context.
            val endDate = when {
                house.endYear != null && house.endQuarter != null -> tvEndDate.context.getString(R.string.queue_date_format)
                    .format(house.endQuarter, house.endYear)
                house.endYear != null -> tvEndDate.context.getString(R.string.queue_date_without_q_format).format(house.endYear)
                else -> null
            }

            if (endDate.isNullOrBlank()) {
                setDateUnknown(tvEndDate, R.string.queue_date_end_unknown)
            } else {
                // A moved end date gets the alert icon and shows a tooltip when tapped. An
                // unchanged date clears both, so a recycled view drops an alert left from another
                // house.
                if (house.isEndDateChanged) {
                    tvEndDate.setOnClickListener {
                        it.showTooltip(R.string.queue_date_moved)
                    }
                } else {
                    tvEndDate.setOnClickListener(null)
                }
                tvEndDate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (house.isEndDateChanged) R.drawable.ic_alert
                    else 0,
                    0,
                    0,
                    0
                )
                tvEndDate.text = endDate
            }
        }

        /**
         * Marks a date as unknown by putting a question icon at the start, a double dash as text
         * and a tap tooltip with the given explanation. The tint set on the view and by setupImage
         * colours this icon.
         */
        private fun setDateUnknown(textView: TextView, textId: Int) {
            textView.setOnClickListener {
                it.showTooltip(textId)
            }
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_question, 0, 0, 0)
            textView.text = "— —"
        }

        private fun setupProgress(house: ConstructionHouse) {
            // Status colour is green for ready, mid yellow for construction and preparatory work,
            // and dark grey for project, frozen and unknown. The when has no else branch, so a new
            // status value must be mapped here before the code compiles.
            binding.tvItemBuildingConstructionMonitorStatus.setTextColor(
                binding.root.color(
                    when (house.constructionStatus) {
                        ConstructionStatus.READY -> R.color.green
                        ConstructionStatus.CONSTRUCTION -> R.color.mid_yellow
                        ConstructionStatus.IN_PROJECT -> R.color.dark_grey
                        ConstructionStatus.FROZEN -> R.color.dark_grey
                        ConstructionStatus.PREPARATORY_WORK -> R.color.mid_yellow
                        ConstructionStatus.UNKNOWN -> R.color.dark_grey
                    }
                )
            )
            binding.tvItemBuildingConstructionMonitorStatus.setText(house.constructionStatus.toTitle())

            // Steps passed to the progress bar: 0 for frozen and unknown, 1 for in project, 2 for
            // preparatory work, 3 for construction and 5 for ready. 4 is never passed from here,
            // so moving to ready skips a step.
            binding.progressItemBuildingConstructionMonitor.setProgress(when (house.constructionStatus) {
                ConstructionStatus.FROZEN,
                ConstructionStatus.UNKNOWN -> 0
                ConstructionStatus.IN_PROJECT -> 1
                ConstructionStatus.PREPARATORY_WORK -> 2
                ConstructionStatus.CONSTRUCTION -> 3
                ConstructionStatus.READY -> 5
            })
        }

    }

    // Holder for the only card when the list holds exactly one house. Its binding and click
    // handling match ViewHolderMultiple.
    inner class ViewHolderSingle(
        private val binding: ItemBuildingMonitorView
        ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // A tap on a holder that has lost its row is dropped, the same as in the
                // multi-card holder.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(position), position)
            }
        }

        fun bind(item: ConstructionHouse) {
            binding.tvItemBuildingConstructionMonitorTitle.text =
                buildString {
                    append(item.name)
                    item.queue?.name?.let { queue ->
                        if(queue.isNotBlank() && queue != item.name) append(" ($queue)")
                    }
                }

            // The bind order matches the multi-card holder: status, then image, then the text
            // lines, with the image colours arriving later from the load callbacks.
            setupProgress(item)

            setupImage(item)

            setupFloorsAndFlats(item)

            setupStartDate(item)

            setupEndDate(item)
        }

        private fun setupImage(house: ConstructionHouse) {
            // A house with no image leaves the URL null, and the error callback below then sets
            // the graphite text colours.
            val imageUrl = house.image?.fit(Image.Size.Biggest)?.url
            binding.ivItemBuildingConstructionMonitor.load(
                imageUrl
            ) {
                placeholder(binding.ivItemBuildingConstructionMonitor.context.alphaImgPlaceholder())
                error(R.drawable.placeholder_building)
                // Sets all six colour targets on both outcomes, so a holder reused after a failed
                // load turns white again once a photo arrives.
                listener(
                    onError = { _, _ ->
                        binding.bottomGradientView.invisible()

                        binding.tvItemBuildingConstructionMonitorTitle.setTextColor(
                            binding.root.colorStateList(R.color.graphite)
                        )

                        binding.tvItemBuildingConstructionMonitorFloorApartments.setTextColor(
                            binding.root.colorStateList(R.color.graphite)
                        )

                        binding.tvItemBuildingConstructionMonitorDateStart.setTextColor(
                            binding.root.colorStateList(R.color.graphite)
                        )
                        binding.tvItemBuildingConstructionMonitorDateEnd.setTextColor(
                            binding.root.colorStateList(R.color.graphite)
                        )
                        binding.tvItemBuildingConstructionMonitorDateStart.setSupportCompoundDrawablesTintList(
                            binding.root.colorStateList(R.color.graphite)
                        )
                        binding.tvItemBuildingConstructionMonitorDateEnd.setSupportCompoundDrawablesTintList(
                            binding.root.colorStateList(R.color.graphite)
                        )
                    },
                    onSuccess = { _, _ ->
                        binding.bottomGradientView.visible()
                        binding.tvItemBuildingConstructionMonitorTitle.setTextColor(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                        binding.tvItemBuildingConstructionMonitorFloorApartments.setTextColor(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                        binding.tvItemBuildingConstructionMonitorDateStart.setTextColor(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                        binding.tvItemBuildingConstructionMonitorDateEnd.setTextColor(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                        binding.tvItemBuildingConstructionMonitorDateStart.setSupportCompoundDrawablesTintList(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                        binding.tvItemBuildingConstructionMonitorDateEnd.setSupportCompoundDrawablesTintList(
                            binding.root.colorStateList(R.color.text_white_tint)
                        )
                    }
                )
            }
        }

        private fun setupFloorsAndFlats(house: ConstructionHouse) {
            val floorCount = house.floorCount
            val freeLeft = house.availableApartmentsCount

            // A floor count of zero or less is treated the same as a missing one.
            val floorText = if (floorCount != null && floorCount > 0) {
                binding.tvItemBuildingConstructionMonitorFloorApartments.resources.getQuantityString(
                    R.plurals.floors_count,
                    floorCount,
                    floorCount
                )
            } else {
                null
            }

            // The sold-out label is checked before the free count, so a sold-out house never shows
            // an in-sale count.
            val apartmentsText = if (house.salesStatus == DeveloperOffer.ALL_SOLD) {
                binding.tvItemBuildingConstructionMonitorFloorApartments.getString(R.string.label_all_sold)
            } else if (freeLeft != null && freeLeft > 0) {
                binding.tvItemBuildingConstructionMonitorFloorApartments.resources.getQuantityString(
                    R.plurals.apartments_count,
                    freeLeft,
                    freeLeft
                ).let {
                    val inSaleFormat = binding.tvItemBuildingConstructionMonitorFloorApartments.resources.getString(R.string.in_sale_format)
                    String.format(inSaleFormat, it)
                }
            } else {
                null
            }

            // Blank text from either part is not joined through the formatter, so no dangling
            // separator appears.
            val textToSet = if ( !floorText.isNullOrBlank() && !apartmentsText.isNullOrBlank()) {
                binding.tvItemBuildingConstructionMonitorFloorApartments.resources.getString(R.string.range_formatter)
                    .format(floorText, apartmentsText)
            } else {
                buildString {
                    if (floorText != null) append(floorText)
                    if (apartmentsText != null) append(apartmentsText)
                }
            }

            binding.tvItemBuildingConstructionMonitorFloorApartments.apply {
                // An empty line hides the view instead of leaving an empty gap in the stack.
                if (textToSet.isNotBlank()) {
                    visible()
                    text = textToSet
                } else {
                    gone()
                }
            }
        }

        private fun setupStartDate(house: ConstructionHouse) {
            val tvStartDate = binding.tvItemBuildingConstructionMonitorDateStart
            val startDate = when {
                house.startYear != null && house.startQuarter != null -> tvStartDate.getString(R.string.queue_date_format)
                    .format(
                        house.startQuarter,
                        house.startYear
                    )
                house.startYear !=null -> tvStartDate.getString(R.string.queue_date_without_q_format).format(
                    house.startYear
                )
                else -> null
            }

            // A blank formatted result is treated like a missing year.
            if (startDate.isNullOrBlank()) {
                setDateUnknown(tvStartDate, R.string.queue_date_start_unknown)
            } else {
                tvStartDate.setOnClickListener(null)
                tvStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                tvStartDate.text = startDate
            }
        }

        private fun setupEndDate(house: ConstructionHouse) {
            val tvEndDate = binding.tvItemBuildingConstructionMonitorDateEnd
            val endDate = when {
                house.endYear != null && house.endQuarter != null -> tvEndDate.context.getString(R.string.queue_date_format)
                    .format(house.endQuarter, house.endYear)
                house.endYear != null -> tvEndDate.context.getString(R.string.queue_date_without_q_format).format(house.endYear)
                else -> null
            }

            if (endDate.isNullOrBlank()) {
                setDateUnknown(tvEndDate, R.string.queue_date_end_unknown)
            } else {
                // The alert icon and its tooltip are set or cleared together, so the icon and tap
                // behaviour always match.
                if (house.isEndDateChanged) {
                    tvEndDate.setOnClickListener {
                        it.showTooltip(R.string.queue_date_moved)
                    }
                } else {
                    tvEndDate.setOnClickListener(null)
                }
                tvEndDate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (house.isEndDateChanged) R.drawable.ic_alert
                    else 0,
                    0,
                    0,
                    0
                )
                tvEndDate.text = endDate
            }
        }

        /**
         * The text, icon and listener set here are all overwritten when the view is later bound
         * with a known date.
         */
        private fun setDateUnknown(textView: TextView, textId: Int) {
            textView.setOnClickListener {
                it.showTooltip(textId)
            }
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_question, 0, 0, 0)
            textView.text = "— —"
        }

        private fun setupProgress(house: ConstructionHouse) {
            // Only the colour and title depend on the status here. The progress step is chosen
            // separately below.
            binding.tvItemBuildingConstructionMonitorStatus.setTextColor(
                binding.root.color(
                    when (house.constructionStatus) {
                        ConstructionStatus.READY -> R.color.green
                        ConstructionStatus.CONSTRUCTION -> R.color.mid_yellow
                        ConstructionStatus.IN_PROJECT -> R.color.dark_grey
                        ConstructionStatus.FROZEN -> R.color.dark_grey
                        ConstructionStatus.PREPARATORY_WORK -> R.color.mid_yellow
                        ConstructionStatus.UNKNOWN -> R.color.dark_grey
                    }
                )
            )
            binding.tvItemBuildingConstructionMonitorStatus.setText(house.constructionStatus.toTitle())

            // Frozen shares step 0 with unknown, so a frozen house shows the same empty bar.
            binding.progressItemBuildingConstructionMonitor.setProgress(when (house.constructionStatus) {
                ConstructionStatus.FROZEN,
                ConstructionStatus.UNKNOWN -> 0
                ConstructionStatus.IN_PROJECT -> 1
                ConstructionStatus.PREPARATORY_WORK -> 2
                ConstructionStatus.CONSTRUCTION -> 3
                ConstructionStatus.READY -> 5
            })
        }

    }

    // Builds one card without XML. The fields create the child views, and root places them in a
    // ConstraintLayout inside an outlined card of the given width. Kotlin runs property
    // initializers top to bottom, so the children must be declared before root, whose initializer
    // adds them and reads their ids.
    class ItemBuildingMonitorView(context: Context, cardWidth: Int) : CustomBinding {
        val ivItemBuildingConstructionMonitor = ImageView(context).apply {
            // ConstraintSet refers to views by id, so each child gets a fixed id. The ids only
            // need to be distinct within this card.
            id = 14136821
            // A width and height of 0 mean match constraint in ConstraintLayout. The constraints
            // set below then size the image to the whole layout.
            layoutParams = ConstraintLayout.LayoutParams(0, 0)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val bottomGradientView = View(context).apply {
            id = -887778368
            layoutParams = ConstraintLayout.LayoutParams(0, 0)
            // The gradient sits behind the texts so white text stays readable on a photo.
            // setupImage hides it when the load fails.
            background = drawable(R.drawable.gradient_monitor)
        }
        val tvItemBuildingConstructionMonitorTitle = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = -1608341448
            // A width of 0 stretches the text between its start and end constraints, less the 16dp
            // margins. The height of -2 is WRAP_CONTENT, so long titles grow the stack upward.
            layoutParams = ConstraintLayout.LayoutParams(0, -2).apply {
                marginStart = dp16
                marginEnd = dp16
            }
            setTextAppearance(context, R.style.Jalvomex_TA_LabelLarge)
            // White is the starting colour, which suits a photo behind the gradient. setupImage
            // switches it after each load.
            setTextColor(colorStateList(R.color.text_white_tint))
        }
        val tvItemBuildingConstructionMonitorFloorApartments = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = 1514446477
            layoutParams = ConstraintLayout.LayoutParams(0, -2).apply {
                marginStart = dp16
                marginEnd = dp16
            }
            setTextAppearance(context, R.style.Jalvomex_TA_BodySmall)
            setTextColor(colorStateList(R.color.text_white_tint))
        }
        val tvItemBuildingConstructionMonitorStatus = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = 1661994514
            layoutParams = ConstraintLayout.LayoutParams(0, -2).apply {
                marginStart = dp16
                marginEnd = dp16
            }
            setPaddingRelative(0, dp4, 0, dp4)
            setTextAppearance(context, R.style.Jalvomex_TA_BodySmall)
            setTextColor(colorStateList(R.color.text_white_tint))
        }
        /**
         * The step bar spans the card between 16dp margins with 8dp padding on all sides and 8dp
         * below, keeping it clear of the dates.
         */
        val progressItemBuildingConstructionMonitor = ProgressBarWithSteps(context).apply {
            id = -819175179
            layoutParams = ConstraintLayout.LayoutParams(0,-2).apply {
                marginStart = dp16
                marginEnd = dp16
                bottomMargin = dp8
            }
            setPadding(dp8)
        }
        /**
         * The start date has only a start and bottom constraint and no margin at the end.
         */
        val tvItemBuildingConstructionMonitorDateStart = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = 1905923892
            layoutParams = ConstraintLayout.LayoutParams(0, -2).apply {
                marginStart = dp16
                bottomMargin = dp16
            }
            compoundDrawablePadding = dp4
            // The tint covers the compound icons the date setup adds, the question mark and the
            // alert, so they match the text colour.
            supportCompoundDrawablesTintList = colorStateList(R.color.text_white_tint)
            setTextAppearance(context, R.style.Jalvomex_TA_BodySmall)
            setTextColor(colorStateList(R.color.text_white_tint))
        }
        /**
         * Mirrors the start date on the end side, with only end and bottom constraints.
         */
        val tvItemBuildingConstructionMonitorDateEnd = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = -972330963
            layoutParams = ConstraintLayout.LayoutParams(0, -2).apply {
                marginEnd = dp16
                bottomMargin = dp16
            }
            compoundDrawablePadding = dp4
            supportCompoundDrawablesTintList = colorStateList(R.color.text_white_tint)
            setTextAppearance(context, R.style.Jalvomex_TA_BodySmall)
            setTextColor(colorStateList(R.color.text_white_tint))
        }
        /**
         * The width is the value given to the constructor, and a height of -1 is MATCH_PARENT. The
         * 8dp side margins leave a 16dp gap between neighbouring cards.
         */
        override val root = MaterialCardView(context, null, R.attr.materialCardViewOutlinedStyle).apply {
            layoutParams = FrameLayout.LayoutParams(cardWidth, -1).apply {
                bottomMargin = dp16
                marginStart = dp8
                marginEnd = dp8
            }
            addView(
                ConstraintLayout(context).apply layout@{
                    layoutParams = FrameLayout.LayoutParams(-1, -1)
                    addView(ivItemBuildingConstructionMonitor)
                    addView(bottomGradientView)
                    addView(tvItemBuildingConstructionMonitorTitle)
                    addView(tvItemBuildingConstructionMonitorFloorApartments)
                    addView(tvItemBuildingConstructionMonitorStatus)
                    addView(progressItemBuildingConstructionMonitor)
                    addView(tvItemBuildingConstructionMonitorDateStart)
                    addView(tvItemBuildingConstructionMonitorDateEnd)
                    ConstraintSet().apply {
                        // Cloning copies the layout params of the children already added,
                        // including their sizes and margins. The constraints below are added on
                        // top of those params.
                        clone(this@layout)
                        // The image is pinned to all four parent edges, so with its zero size it
                        // fills the card.
                        topToTop(ivItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID)
                        bottomToBottom(ivItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID)
                        startToStart(ivItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID)
                        endToEnd(ivItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID)

                        // "H, 1:1" takes the height from the width, so the gradient is a square as
                        // wide as the card, pinned to the bottom. On a card taller than it is
                        // wide, the gradient stops short of the top.
                        setDimensionRatio(bottomGradientView.id,"H, 1:1")
                        bottomToBottom(bottomGradientView.id, ConstraintSet.PARENT_ID)
                        startToStart(bottomGradientView.id, ConstraintSet.PARENT_ID)
                        endToEnd(bottomGradientView.id, ConstraintSet.PARENT_ID)

                        // The texts form an upward stack. The title sits on the floor line, which
                        // sits on the status, then the progress bar, then the start date at the
                        // bottom. When a line changes height or is gone, everything above it
                        // shifts.
                        bottomToTop(tvItemBuildingConstructionMonitorTitle.id, tvItemBuildingConstructionMonitorFloorApartments.id)
                        startToStart(tvItemBuildingConstructionMonitorTitle.id, ConstraintSet.PARENT_ID)
                        endToEnd(tvItemBuildingConstructionMonitorTitle.id, ConstraintSet.PARENT_ID)

                        bottomToTop(tvItemBuildingConstructionMonitorFloorApartments.id, tvItemBuildingConstructionMonitorStatus.id)
                        startToStart(tvItemBuildingConstructionMonitorFloorApartments.id, ConstraintSet.PARENT_ID)
                        endToEnd(tvItemBuildingConstructionMonitorFloorApartments.id, ConstraintSet.PARENT_ID)

                        bottomToTop(tvItemBuildingConstructionMonitorStatus.id, progressItemBuildingConstructionMonitor.id)
                        startToStart(tvItemBuildingConstructionMonitorStatus.id, ConstraintSet.PARENT_ID)
                        endToEnd(tvItemBuildingConstructionMonitorStatus.id, ConstraintSet.PARENT_ID)

                        bottomToTop(progressItemBuildingConstructionMonitor.id, tvItemBuildingConstructionMonitorDateStart.id)
                        startToStart(progressItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID)
                        endToEnd(progressItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID)

                        // The two dates share the bottom edge, one at each side, and the stack
                        // above rests on the start date.
                        bottomToBottom(tvItemBuildingConstructionMonitorDateStart.id, ConstraintSet.PARENT_ID)
                        startToStart(tvItemBuildingConstructionMonitorDateStart.id, ConstraintSet.PARENT_ID)

                        bottomToBottom(tvItemBuildingConstructionMonitorDateEnd.id, ConstraintSet.PARENT_ID)
                        endToEnd(tvItemBuildingConstructionMonitorDateEnd.id, ConstraintSet.PARENT_ID)

                        // Applying writes the constraints back into the children's layout params.
                        // It must run after all the views are added.
                        applyTo(this@layout)
                    }
                }
            )
        }
    }

    companion object {
        /**
         * The values only need to differ from each other. getItemViewType and onCreateViewHolder
         * must agree on them.
         */
        private const val VIEW_TYPE_MULTIPLE = 1
        private const val VIEW_TYPE_SINGLE = 2
    }

}
