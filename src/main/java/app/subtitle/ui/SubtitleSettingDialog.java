/*
 * A dialog that applies subtitle options to a player's subtitle view as they are tapped. Five
 * buttons pass 1 and rising values from 16f to 24f to the view's a method, and four buttons set a
 * colour style. Two groups of boolean flags remember which button in each group is highlighted, so
 * a click can grey out just the previous one. OK shows the subtitle view, and Cancel sets its
 * visibility from the saved subtitle language. Both pass true to resultCallback.a before closing,
 * and every dismissal then calls dismissListener.
 */
package app.subtitle.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.ixtania.movies.R;
import app.player.prefs.VideoPrefs;
import app.player.view.PlayerLayout;

import b.e.b.c.X;
import b.e.b.c.j.a_2;
import b.e.b.c.l.n;

import com.ixtania.movies.customviews.IconTextView;

import java.util.Objects;

public class SubtitleSettingDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Source of the subtitle view that every click writes to; null only in an instance the
     * fragment manager recreated.
     */
    public PlayerLayout player;
    /**
     * At most one size flag is true, because onClick clears the previous one. smallSizeDefault is
     * separate: it marks the small button's initial highlight, which smallSizeSelected does not
     * count.
     */
    public boolean smallSizeSelected = false, mediumSizeSelected = false, largeSizeSelected =
            false,
            extraLargeSizeSelected = false, veryExtraLargeSizeSelected = false, smallSizeDefault =
            false;
    /**
     * The same one-at-a-time rule applies to the four colour buttons; all start false, so no
     * colour button begins highlighted.
     */
    public boolean blackBgSelected, greyBgSelected, yellowTextSelected, whiteBgSelected;
    /**
     * Receives a(true) on both OK and Cancel.
     */
    public X resultCallback;
    public IconTextView smallSizeView, mediumSizeView, largeSizeView, extraLargeSizeView,
            veryExtraLargeSizeView, blackBgWhiteTextView, greyBgWhiteTextView,
            blackBgYellowTextView, whiteBgBlackTextView;
    /**
     * Loaded in onViewCreated and used by applySubtitleStyle, so colour clicks depend on the view
     * having been created.
     */
    public Typeface typeface;
    /**
     * Called from onDismiss after each dismissal.
     */
    public SubtitleSettingDialog.DismissListener dismissListener;


    /**
     * The constructor the app uses: every click handler needs the player and callback, and
     * onDismiss needs the listener.
     */
    public SubtitleSettingDialog(PlayerLayout player, X callback,
            SubtitleSettingDialog.DismissListener listener) {
        this.player = player;
        this.resultCallback = callback;
        this.dismissListener = listener;
    }

    /**
     * For the fragment manager, which recreates a shown dialog after a rotation or a restored
     * process; the player and callbacks are not restored with it, so onCreate closes it.
     */
    public SubtitleSettingDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (player == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.subtitle_setting_dialog,
                container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        smallSizeView = view.findViewById(R.id.setting_size_small);
        smallSizeView.setOnClickListener(this);
        // The small button is drawn as selected before any click, matching smallSizeDefault set
        // just below.
        smallSizeView.setBackground(getResources().getDrawable(
                R.drawable.icon_text_border_blue));
        smallSizeView.setTextColor(
                getResources().getColor(R.color.borderColorBlue));
        smallSizeDefault = true;
        mediumSizeView = view.findViewById(R.id.setting_size_med);
        mediumSizeView.setOnClickListener(this);
        largeSizeView = view.findViewById(R.id.setting_size_large);
        largeSizeView.setOnClickListener(this);
        extraLargeSizeView = view.findViewById(R.id.setting_size_extra_large);
        extraLargeSizeView.setOnClickListener(this);
        veryExtraLargeSizeView = view.findViewById(R.id.setting_size_very_extra_large);
        veryExtraLargeSizeView.setOnClickListener(this);
        blackBgWhiteTextView = view.findViewById(R.id.setting_black_bg_white_txt);
        blackBgWhiteTextView.setOnClickListener(this);
        greyBgWhiteTextView = view.findViewById(R.id.setting_grey_bg_white_txt);
        greyBgWhiteTextView.setOnClickListener(this);
        blackBgYellowTextView = view.findViewById(R.id.setting_black_bg_yellow_txt);
        blackBgYellowTextView.setOnClickListener(this);
        whiteBgBlackTextView = view.findViewById(R.id.setting_white_bg_black_txt);
        whiteBgBlackTextView.setOnClickListener(this);

        // requireNonNull throws if the fragment has no context; the font is kept for every colour
        // style built later.
        typeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(),
                "sans_semi_bold.ttf");

        // Back presses and outside touches do not close it, so the user leaves only through OK or
        // Cancel, and both call resultCallback.
        setCancelable(false);
        AppCompatButton btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        AppCompatButton btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each block tests the clicked id on its own; the ids differ, so at most one block runs
        // per click.
        if (v.getId() == R.id.setting_size_small) {
            // Small skips resetSmallSizeHighlight: it re-highlights its button and sets
            // smallSizeSelected but leaves smallSizeDefault true, so a later size click greys the
            // small button twice, once for each flag.
            player.getSubtitleView().a(1, 16f);
            setSelectedStyle(smallSizeView, true);
            smallSizeSelected = true;
            // The else-if chain clears only the first set flag it finds, which is enough while at
            // most one is set.
            if (mediumSizeSelected) {
                setUnselectedStyle(mediumSizeView, true);
                mediumSizeSelected = false;
            } else if (largeSizeSelected) {
                setUnselectedStyle(largeSizeView, true);
                largeSizeSelected = false;
            } else if (extraLargeSizeSelected) {
                setUnselectedStyle(extraLargeSizeView, true);
                extraLargeSizeSelected = false;
            } else if (veryExtraLargeSizeSelected) {
                setUnselectedStyle(veryExtraLargeSizeView, true);
                veryExtraLargeSizeSelected = false;
            }
        }
        // Medium, large, extra large and very extra large follow the same steps: drop the default
        // highlight, select this button, then clear the previous selection.
        if (v.getId() == R.id.setting_size_med) {
            player.getSubtitleView().a(1, 18f);

            // Greys the small button the first time another size is chosen; after that the default
            // flag is false. Example: a first click on medium greys small here, and since
            // smallSizeSelected is false the chain below changes nothing.
            if (smallSizeDefault) {
                resetSmallSizeHighlight();
            }
            setSelectedStyle(mediumSizeView, true);
            mediumSizeSelected = true;
            if (smallSizeSelected) {
                setUnselectedStyle(smallSizeView, true);
                smallSizeSelected = false;
            } else if (largeSizeSelected) {
                setUnselectedStyle(largeSizeView, true);
                largeSizeSelected = false;
            } else if (extraLargeSizeSelected) {
                setUnselectedStyle(extraLargeSizeView, true);
                extraLargeSizeSelected = false;
            } else if (veryExtraLargeSizeSelected) {
                setUnselectedStyle(veryExtraLargeSizeView, true);
                veryExtraLargeSizeSelected = false;
            }
        }
        if (v.getId() == R.id.setting_size_large) {
            player.getSubtitleView().a(1, 20f);

            if (smallSizeDefault) {
                resetSmallSizeHighlight();
            }
            setSelectedStyle(largeSizeView, true);
            largeSizeSelected = true;
            if (smallSizeSelected) {
                setUnselectedStyle(smallSizeView, true);
                smallSizeSelected = false;
            } else if (mediumSizeSelected) {
                setUnselectedStyle(mediumSizeView, true);
                mediumSizeSelected = false;
            } else if (extraLargeSizeSelected) {
                setUnselectedStyle(extraLargeSizeView, true);
                extraLargeSizeSelected = false;
            } else if (veryExtraLargeSizeSelected) {
                setUnselectedStyle(veryExtraLargeSizeView, true);
                veryExtraLargeSizeSelected = false;
            }

        }
        if (v.getId() == R.id.setting_size_extra_large) {
            // The values rise by 2f per button: 16f, 18f, 20f, 22f and 24f from small to very
            // extra large.
            player.getSubtitleView().a(1, 22f);

            if (smallSizeDefault) {
                resetSmallSizeHighlight();
            }

            setSelectedStyle(extraLargeSizeView, true);
            extraLargeSizeSelected = true;
            if (smallSizeSelected) {
                setUnselectedStyle(smallSizeView, true);
                smallSizeSelected = false;
            } else if (mediumSizeSelected) {
                setUnselectedStyle(mediumSizeView, true);
                mediumSizeSelected = false;
            } else if (largeSizeSelected) {
                setUnselectedStyle(largeSizeView, true);
                largeSizeSelected = false;
            } else if (veryExtraLargeSizeSelected) {
                setUnselectedStyle(veryExtraLargeSizeView, true);
                veryExtraLargeSizeSelected = false;
            }
        }
        if (v.getId() == R.id.setting_size_very_extra_large) {
            player.getSubtitleView().a(1, 24f);

            if (smallSizeDefault) {
                resetSmallSizeHighlight();
            }

            setSelectedStyle(veryExtraLargeSizeView, true);
            veryExtraLargeSizeSelected = true;
            if (smallSizeSelected) {
                setUnselectedStyle(smallSizeView, true);
                smallSizeSelected = false;
            } else if (mediumSizeSelected) {
                setUnselectedStyle(mediumSizeView, true);
                mediumSizeSelected = false;
            } else if (largeSizeSelected) {
                setUnselectedStyle(largeSizeView, true);
                largeSizeSelected = false;
            } else if (extraLargeSizeSelected) {
                setUnselectedStyle(extraLargeSizeView, true);
                extraLargeSizeSelected = false;
            }
        }
        // Colour buttons pass false, so only their border drawable changes, never their text
        // colour.
        if (v.getId() == R.id.setting_black_bg_white_txt) {
            applySubtitleStyle(Color.WHITE, Color.BLACK);
            setSelectedStyle(blackBgWhiteTextView, false);
            blackBgSelected = true;
            if (greyBgSelected) {
                setUnselectedStyle(greyBgWhiteTextView, false);
                greyBgSelected = false;
            } else if (yellowTextSelected) {
                setUnselectedStyle(blackBgYellowTextView, false);
                yellowTextSelected = false;
            } else if (whiteBgSelected) {
                setUnselectedStyle(whiteBgBlackTextView, false);
                whiteBgSelected = false;
            }
        }
        if (v.getId() == R.id.setting_grey_bg_white_txt) {
            // This option passes a transparent background to the style, not a grey one.
            applySubtitleStyle(Color.WHITE, Color.TRANSPARENT);
            setSelectedStyle(greyBgWhiteTextView, false);
            greyBgSelected = true;
            if (blackBgSelected) {
                setUnselectedStyle(blackBgWhiteTextView, false);
                blackBgSelected = false;
            } else if (yellowTextSelected) {
                setUnselectedStyle(blackBgYellowTextView, false);
                yellowTextSelected = false;
            } else if (whiteBgSelected) {
                setUnselectedStyle(whiteBgBlackTextView, false);
                whiteBgSelected = false;
            }
        }
        if (v.getId() == R.id.setting_black_bg_yellow_txt) {
            applySubtitleStyle(Color.YELLOW, Color.BLACK);
            setSelectedStyle(blackBgYellowTextView, false);
            yellowTextSelected = true;
            if (blackBgSelected) {
                setUnselectedStyle(blackBgWhiteTextView, false);
                blackBgSelected = false;
            } else if (greyBgSelected) {
                setUnselectedStyle(greyBgWhiteTextView, false);
                greyBgSelected = false;
            } else if (whiteBgSelected) {
                setUnselectedStyle(whiteBgBlackTextView, false);
                whiteBgSelected = false;
            }
        }
        if (v.getId() == R.id.setting_white_bg_black_txt) {
            applySubtitleStyle(Color.BLACK, Color.WHITE);
            setSelectedStyle(whiteBgBlackTextView, false);
            whiteBgSelected = true;
            if (blackBgSelected) {
                setUnselectedStyle(blackBgWhiteTextView, false);
                blackBgSelected = false;
            } else if (greyBgSelected) {
                setUnselectedStyle(greyBgWhiteTextView, false);
                greyBgSelected = false;
            } else if (yellowTextSelected) {
                setUnselectedStyle(blackBgYellowTextView, false);
                yellowTextSelected = false;
            }
        }
        // Only makes the subtitle view visible; size and style were already applied at each click.
        if (v.getId() == R.id.btn_ok) {
            player.getSubtitleView().setVisibility(View.VISIBLE);
            resultCallback.a(true);
            dismiss();
        }
        if (v.getId() == R.id.btn_cancel) {
            // Subtitles stay visible when a language is saved and it is not the text of resource
            // n.exo_track_selection_none, compared ignoring case; a null language or that text
            // hides the view.
            if (VideoPrefs.getInstance(getContext())
                    .getSubtitleLanguage() != null && !VideoPrefs.getInstance(getContext())
                    .getSubtitleLanguage()
                    .equalsIgnoreCase(getString(n.exo_track_selection_none))) {
                player.getSubtitleView().setVisibility(View.VISIBLE);
            } else {
                player.getSubtitleView().setVisibility(View.GONE);
            }
            // The callback gets true here just as on OK, and then the subtitle view's a and b are
            // called before the dialog is dismissed.
            resultCallback.a(true);
            player.getSubtitleView().a();
            player.getSubtitleView().b();
            dismiss();
        }

    }

    /**
     * Size buttons get a blue border and blue text. Colour buttons get a blue border drawable
     * chosen by comparing the view by reference, and a view that matches none is left unchanged.
     */
    public final void setSelectedStyle(IconTextView tv, boolean sizeSetting) {
        if (sizeSetting) {
            tv.setBackground(getResources().getDrawable(R.drawable.icon_text_border_blue));
            tv.setTextColor(getResources().getColor(R.color.borderColorBlue));
        } else {
            // Both black-background buttons share the blue_black_border drawable.
            if (tv == blackBgWhiteTextView) {
                tv.setBackground(getResources().getDrawable(R.drawable.blue_black_border));
            } else if (tv == greyBgWhiteTextView) {
                tv.setBackground(getResources().getDrawable(R.drawable.blue_grey_border));
            } else if (tv == blackBgYellowTextView) {
                tv.setBackground(getResources().getDrawable(R.drawable.blue_black_border));
            } else if (tv == whiteBgBlackTextView) {
                tv.setBackground(getResources().getDrawable(R.drawable.icon_text_border_blue));
            }
        }
    }

    /**
     * Mirrors setSelectedStyle with grey drawables; for size buttons it also restores the plain
     * subtitle text colour.
     */
    public final void setUnselectedStyle(IconTextView tv, boolean sizeSetting) {
        if (sizeSetting) {
            tv.setBackground(getResources().getDrawable(R.drawable.border_grey));
            tv.setTextColor(getResources().getColor(R.color.subtitleTextColor));
        } else {
            if (tv == blackBgWhiteTextView) {
                tv.setBackground(getResources().getDrawable(R.drawable.grey_black_border));
            } else if (tv == greyBgWhiteTextView) {
                tv.setBackground(getResources().getDrawable(R.drawable.grey_grey_border));
            } else if (tv == blackBgYellowTextView) {
                tv.setBackground(getResources().getDrawable(R.drawable.grey_black_border));
            } else if (tv == whiteBgBlackTextView) {
                tv.setBackground(getResources().getDrawable(R.drawable.grey_white_border));
            }
        }
    }

    /**
     * Builds an a_2 from the text and background colours, then transparent, 0, white and the
     * loaded typeface, and sets it on the subtitle view, replacing the whole style each time.
     */
    public final void applySubtitleStyle(int textColor, int backgroundColor) {
        a_2 style = new a_2(textColor, backgroundColor, Color.TRANSPARENT,
                0, Color.WHITE,
                typeface);
        player.getSubtitleView().setStyle(style);
    }

    /**
     * Greys the initially highlighted small button and clears smallSizeDefault, so this runs at
     * most once until onViewCreated sets the flag again.
     */
    public final void resetSmallSizeHighlight() {
        smallSizeView.setBackground(getResources().getDrawable(R.drawable.border_grey));
        smallSizeView.setTextColor(getResources().getColor(R.color.subtitleTextColor));
        smallSizeDefault = false;
    }


    /**
     * Runs after OK, Cancel or any other dismissal: super.onDismiss first, then the listener.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissListener.onDismissed();
    }

    /**
     * Single callback, invoked from onDismiss.
     */
    public interface DismissListener {
        void onDismissed();
    }
}
