/*
 * Binds the six views of the fragment_sheet_favorite_auth_promt layout to final fields on a
 * CoordinatorLayout root. The inflate overloads create the tree and delegate to bind. bind checks
 * each required child in turn and throws as soon as one is absent, using a shared helper to build
 * the exception. It has no labelled block; each lookup throws in place, so the failing id goes
 * straight to the helper, and the object is only built once all six were found.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFavoriteAuthPromtBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialCardView behaviorContainer;
    @NonNull
    public final MaterialButton btnFavoriteAuth;
    @NonNull
    public final ImageView ivFavoriteUnauthorized;
    @NonNull
    public final MaterialTextView tvFavoriteAuthSubtitle;
    @NonNull
    public final MaterialTextView tvFavoriteAuthTitle;
    @NonNull
    public final View viewAlphaBg;

    /**
     * Private, so instances come only from bind after every reference has been checked for null.
     */
    private FragmentSheetFavoriteAuthPromtBinding(@NonNull CoordinatorLayout rootView,
                                                  @NonNull MaterialCardView behaviorContainer,
                                                  @NonNull MaterialButton btnFavoriteAuth,
                                                  @NonNull ImageView ivFavoriteUnauthorized,
                                                  @NonNull MaterialTextView tvFavoriteAuthSubtitle,
                                                  @NonNull MaterialTextView tvFavoriteAuthTitle,
                                                  @NonNull View viewAlphaBg) {
        this.rootView = rootView;
        this.behaviorContainer = behaviorContainer;
        this.btnFavoriteAuth = btnFavoriteAuth;
        this.ivFavoriteUnauthorized = ivFavoriteUnauthorized;
        this.tvFavoriteAuthSubtitle = tvFavoriteAuthSubtitle;
        this.tvFavoriteAuthTitle = tvFavoriteAuthTitle;
        this.viewAlphaBg = viewAlphaBg;
    }

    /**
     * Returns the CoordinatorLayout that bind cast from its argument.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment; the result is never null, because bind either
     * returns a new object or throws.
     */
    public static FragmentSheetFavoriteAuthPromtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSheetFavoriteAuthPromtBinding inflate(@NonNull LayoutInflater inflater,
                                                                ViewGroup parent,
                                                                boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params and the returned view is
        // the layout's own root.
        View root = inflater.inflate(R.layout.fragment_sheet_favorite_auth_promt, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSheetFavoriteAuthPromtBinding bind(@NonNull View rootView) {
        // Reused for each lookup so the id being checked can be handed to missing without
        // repeating the constant.
        int id;
        // Behavior container
        id = R.id.behaviorContainer;
        MaterialCardView behaviorContainer =
                ViewBindings.findChildViewById(rootView, id);
        // missing only builds the exception; the throw happens here, so the remaining lookups are
        // skipped on the first absent view.
        if (behaviorContainer == null) throw missing(rootView, id);

        // Button auth
        id = R.id.btnFavoriteAuth;
        MaterialButton btnFavoriteAuth =
                ViewBindings.findChildViewById(rootView, id);
        if (btnFavoriteAuth == null) throw missing(rootView, id);

        // Image unauthorized
        id = R.id.ivFavoriteUnauthorized;
        ImageView ivFavoriteUnauthorized =
                ViewBindings.findChildViewById(rootView, id);
        if (ivFavoriteUnauthorized == null) throw missing(rootView, id);

        // Subtitle
        id = R.id.tvFavoriteAuthSubtitle;
        MaterialTextView tvFavoriteAuthSubtitle =
                ViewBindings.findChildViewById(rootView, id);
        if (tvFavoriteAuthSubtitle == null) throw missing(rootView, id);

        // Title
        id = R.id.tvFavoriteAuthTitle;
        MaterialTextView tvFavoriteAuthTitle =
                ViewBindings.findChildViewById(rootView, id);
        if (tvFavoriteAuthTitle == null) throw missing(rootView, id);

        // Alpha bg
        id = R.id.viewAlphaBg;
        View viewAlphaBg =
                ViewBindings.findChildViewById(rootView, id);
        if (viewAlphaBg == null) throw missing(rootView, id);

        // Reached only when all six lookups succeeded; the cast requires the layout root to be a
        // CoordinatorLayout and throws ClassCastException otherwise.
        return new FragmentSheetFavoriteAuthPromtBinding(
                (CoordinatorLayout) rootView,
                behaviorContainer,
                btnFavoriteAuth,
                ivFavoriteUnauthorized,
                tvFavoriteAuthSubtitle,
                tvFavoriteAuthTitle,
                viewAlphaBg
        );
    }

    /**
     * Returns rather than throws, so callers can write throw missing(...) and the compiler sees
     * that control ends there. The name comes back as package:type/entry, so a missing viewAlphaBg
     * gives a message ending in id/viewAlphaBg.
     */
    private static NullPointerException missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
