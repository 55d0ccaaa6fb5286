/*
 * Binds the views of the fragment_profile_realties layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by id in a fixed order and builds the object only when
 * all seven are found. A missing child aborts binding with a NullPointerException that names the
 * absent id, so a layout edit that drops or renames one of these views fails here and not at a
 * later use.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing;

public final class FragmentProfileRealtiesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView btnBack;

    @NonNull
    public final MaterialCardView btnProfileRealtiesAddRealty;

    @NonNull
    public final ViewPager2 pagerMainListing;

    @NonNull
    public final TabListing tabProfileRealtiesDrafts;

    @NonNull
    public final TabListing tabProfileRealtiesPublished;

    @NonNull
    public final MaterialTextView tvProfileRealtyAddBetaHint;

    @NonNull
    public final View viewTabsProfileBottomDivider;

    /**
     * Private, so an instance is only made through bind, which has already checked that every
     * argument was found in the tree; the fields are final and keep these references for the
     * object's lifetime.
     */
    private FragmentProfileRealtiesBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView btnBack,
            @NonNull MaterialCardView btnProfileRealtiesAddRealty,
            @NonNull ViewPager2 pagerMainListing, @NonNull TabListing tabProfileRealtiesDrafts,
            @NonNull TabListing tabProfileRealtiesPublished,
            @NonNull MaterialTextView tvProfileRealtyAddBetaHint,
            @NonNull View viewTabsProfileBottomDivider) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnProfileRealtiesAddRealty = btnProfileRealtiesAddRealty;
        this.pagerMainListing = pagerMainListing;
        this.tabProfileRealtiesDrafts = tabProfileRealtiesDrafts;
        this.tabProfileRealtiesPublished = tabProfileRealtiesPublished;
        this.tvProfileRealtyAddBetaHint = tvProfileRealtyAddBetaHint;
        this.viewTabsProfileBottomDivider = viewTabsProfileBottomDivider;
    }

    /**
     * Returns the ConstraintLayout that bind obtained by casting the view it was given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileRealtiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root gets no layout params from a container
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileRealtiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params and the
        // returned root stays the layout's own root rather than the parent; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.fragment_profile_realties, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileRealtiesBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup failed, ready to be turned into a name for the error.
        int id;
        missingId: {
            // Each step sets id before its lookup, and the first null breaks out, so this order
            // decides which view is reported when several are absent.
            id = R.id.btnBack;
            MaterialTextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnProfileRealtiesAddRealty;
            MaterialCardView btnProfileRealtiesAddRealty = ViewBindings.findChildViewById(rootView, id);
            if (btnProfileRealtiesAddRealty == null) {
                break missingId;
            }

            id = R.id.pagerMainListing;
            ViewPager2 pagerMainListing = ViewBindings.findChildViewById(rootView, id);
            if (pagerMainListing == null) {
                break missingId;
            }

            id = R.id.tabProfileRealtiesDrafts;
            TabListing tabProfileRealtiesDrafts = ViewBindings.findChildViewById(rootView, id);
            if (tabProfileRealtiesDrafts == null) {
                break missingId;
            }

            id = R.id.tabProfileRealtiesPublished;
            TabListing tabProfileRealtiesPublished = ViewBindings.findChildViewById(rootView, id);
            if (tabProfileRealtiesPublished == null) {
                break missingId;
            }

            id = R.id.tvProfileRealtyAddBetaHint;
            MaterialTextView tvProfileRealtyAddBetaHint = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileRealtyAddBetaHint == null) {
                break missingId;
            }

            id = R.id.viewTabsProfileBottomDivider;
            View viewTabsProfileBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewTabsProfileBottomDivider == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; the cast assumes the layout
            // root is a ConstraintLayout, and any other root type throws ClassCastException.
            return new FragmentProfileRealtiesBinding((ConstraintLayout) rootView, btnBack,
                    btnProfileRealtiesAddRealty, pagerMainListing, tabProfileRealtiesDrafts,
                    tabProfileRealtiesPublished, tvProfileRealtyAddBetaHint,
                    viewTabsProfileBottomDivider);
        }
        // getResourceName returns the package:type/entry form, so a missing pagerMainListing gives
        // a message ending in id/pagerMainListing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
