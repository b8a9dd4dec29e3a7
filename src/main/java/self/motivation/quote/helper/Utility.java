/*
 * Provides static dialog and styling helpers that let the user change quote text color, font size
 * and language. Each dialog writes its choice into the default SharedPreferences through the
 * shared static editor. It then calls init(view) on the given fragment when that is a
 * QuoteDisplayFragment or a QuotesByCategoryFragment, so the screen redraws from the new values.
 * The setcurrunt methods work the other way: they read the stored size and color and apply them to
 * TextViews.
 */
package self.motivation.quote.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import self.motivation.quote.activity.QuoteListActivity;
import self.motivation.quote.adapter.ColorPickerAdapter;
import self.motivation.quote.day.R;
import self.motivation.quote.fragment.QuoteDisplayFragment;
import self.motivation.quote.fragment.QuotesByCategoryFragment;

public class Utility extends QuoteListActivity {

    /**
     * Reassigned from the passed Context at the start of every method, and shared by all of them
     * and their listeners.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    /**
     * Keeps the last picked color across calls; the color dialog stores this value even when the
     * tapped cell sets no new one.
     */
    public static int selectedTextColor;


    /**
     * Shows a grid of colors; one tap saves that color under PREF_TEXTCOLOR, refreshes the
     * fragment and closes the dialog. Exceptions raised while building or handling the dialog are
     * caught and printed.
     */
    public static void colorPickerDialog(final Context con, final View view, final Fragment fragment) {
        try {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(con);
            final Dialog dialog = new Dialog(con);
            dialog.setTitle("Select Color");
            // findViewById on the dialog only finds gridViewColors after this layout has been set.
            dialog.setContentView(R.layout.color_picker);
            dialog.show();

            final GridView grid = (GridView) dialog
                    .findViewById(R.id.gridViewColors);
            grid.setAdapter(new ColorPickerAdapter(con));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView,
                                        int position, long id) {

                    // Positions map row by row onto a 4 by 3 table: row = position / 3 and column
                    // = position % 3, so position 7 picks colors[2][1]. Entries are hex strings
                    // without the leading #, which is added before parsing.
                    if (position == 0) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[0][0]);

                    } else if (position == 1) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[0][1]);

                    } else if (position == 2) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[0][2]);

                    } else if (position == 3) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[1][0]);

                    } else if (position == 4) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[1][1]);

                    } else if (position == 5) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[1][2]);

                    } else if (position == 6) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[2][0]);

                    } else if (position == 7) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[2][1]);

                    } else if (position == 8) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[2][2]);

                    } else if (position == 9) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[3][0]);

                    } else if (position == 10) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[3][1]);

                    } else if (position == 11) {
                        selectedTextColor = Color.parseColor("#"
                                + ColorPickerAdapter.colors[3][2]);

                    } else {
                        // For positions past 11 the dialog closes, but execution continues below
                        // and saves whatever selectedTextColor already holds.
                        dialog.dismiss();

                    }

                    // commit writes synchronously, so the fragment's init below already reads the
                    // new color.
                    editor = sharedPreferences.edit();
                    editor.putInt(Constants.PREF_TEXTCOLOR,
                            selectedTextColor);
                    editor.commit();

                    ((Activity) con).getFragmentManager().getBackStackEntryCount();

                    if (fragment instanceof QuoteDisplayFragment) {
                        ((QuoteDisplayFragment) fragment).init(view);
                    } else if (fragment instanceof QuotesByCategoryFragment) {
                        ((QuotesByCategoryFragment) fragment).init(view);
                    }

                    dialog.dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a slider and a text field that stay in step and cover sizes 18 to 35. The size is
     * saved only when the user releases the slider. A typed value moves the slider without saving,
     * and the button only closes the dialog.
     */
    public static void fontSizeDialog(final Context con, final View view, final Fragment fragment) {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(con);
        // The size is stored as a string and falls back to "18" when unset.
        final String fontSize = sharedPreferences.getString(Constants.PREF_TEXTSIZE, Constants.TEXTSIZE_MIN);
        final Dialog myDialog = new Dialog(con);
        // The no-title feature has to be requested before setContentView.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.WHITE));
        myDialog.setContentView(R.layout.dialog_font_size);


        final Button btnAccept = (Button) myDialog.findViewById(R.id.btnYes);
        final EditText edt_font_size_value = (EditText) myDialog.findViewById(R.id.edt_font_size_value);
        final SeekBar skBar_value = (SeekBar) myDialog.findViewById(R.id.skBar_value);

        //Progress range set
        skBar_value.setMax(17);
        // Progress is size - 18, so a saved size of 24 puts the slider at 6, and the maximum of 17
        // corresponds to size 35.
        skBar_value.setProgress(Integer.parseInt(fontSize) - 18);

        //Set value
        edt_font_size_value.setText(fontSize);
        // Places the cursor at the end of the field so typing continues after the shown number.
        edt_font_size_value.setSelection(edt_font_size_value.getText().toString().length());

        skBar_value.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                editor = sharedPreferences.edit();
                // Reads the field rather than the slider and clamps it to 18..35 before saving;
                // for example, a field value of 40 is shown and saved as "35". It then redraws the
                // fragment with the new size.
                if (Integer.parseInt(edt_font_size_value.getText().toString().trim()) >= 35) {
                    edt_font_size_value.setText(Constants.TEXTSIZE_MAX);
                    editor.putString(Constants.PREF_TEXTSIZE,
                            Constants.TEXTSIZE_MAX);
                } else if (Integer.parseInt(edt_font_size_value.getText().toString().trim()) < 18) {
                    edt_font_size_value.setText(Constants.TEXTSIZE_MIN);
                    editor.putString(Constants.PREF_TEXTSIZE,
                            Constants.TEXTSIZE_MIN);
                } else {
                    editor.putString(Constants.PREF_TEXTSIZE,
                            edt_font_size_value.getText().toString().trim());
                }
                editor.commit();
                if (fragment instanceof QuoteDisplayFragment) {
                    ((QuoteDisplayFragment) fragment).init(view);
                } else if (fragment instanceof QuotesByCategoryFragment) {
                    ((QuotesByCategoryFragment) fragment).init(view);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Shows progress 0..17 as sizes 18..35. Setting the text fires afterTextChanged
                // below, which sets the same progress back.
                edt_font_size_value.setText(Integer.toString(progress + 18));
                edt_font_size_value.setSelection(edt_font_size_value.getText().toString().length());
            }
        });

        edt_font_size_value.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newStr = edt_font_size_value.getText().toString().trim();
                // Empty text is skipped so that clearing the field doesn't make parseInt throw.
                // Otherwise the typed size moves the slider to size - 18, and the SeekBar limits
                // values outside 0..17.
                if (!newStr.equals("")) {
                    skBar_value.setProgress(Integer.parseInt(newStr) - 18);
                    edt_font_size_value.setSelection(edt_font_size_value.getText().toString().length());
                }

            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.show();


    }

    /**
     * Asks for confirmation: YES restores size 18, white text and Gujarati and then redraws, while
     * NO cancels. Because setCancelable is false, back or outside taps don't close the dialog, so
     * one of the two buttons must be chosen.
     */
    public static void setDefaultSetting(final Context con, final View view, final Fragment fragment) {
        try {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(con);
            AlertDialog.Builder builder1 = new AlertDialog.Builder(
                    con);
            builder1.setTitle(con.getResources().getText(
                    R.string.settingResetTitleMsg));
            builder1.setMessage(con.getResources().getText(
                    R.string.settingResetMsg));
            builder1.setCancelable(false);

            builder1.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            editor = sharedPreferences.edit();
                            // Stored as the string "18" so the later parsing in the setcurrunt
                            // methods gets a valid number.
                            editor.putString(Constants.PREF_TEXTSIZE,
                                    Constants.TEXTSIZE_MIN);
                            editor.putInt(Constants.PREF_TEXTCOLOR, Constants.TEXT_DEF_COLOR);
                            editor.putString(Constants.PREF_LANGUAGE, Constants.PREF_LANGUAGE_GUJ);
                            editor.commit();

                            if (fragment instanceof QuoteDisplayFragment) {
                                ((QuoteDisplayFragment) fragment).init(view);
                            } else if (fragment instanceof QuotesByCategoryFragment) {
                                ((QuotesByCategoryFragment) fragment).init(view);
                            }
                            dialog.dismiss();
                        }
                    });

            builder1.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            builder1.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the stored size and color to one TextView. A stored size that isn't a number throws
     * from valueOf before anything is applied, and the exception is caught. The fragment and view
     * used below are not parameters; they are static members reached through QuoteListActivity.
     */
    public static void setcurruntsettingcategory(TextView tv, Context con) {
        try {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(con);
            int textSize = 0;

            textSize = Integer.valueOf(sharedPreferences.getString(Constants.PREF_TEXTSIZE, Constants.TEXTSIZE_MIN));
            tv.setTextSize(textSize);
            tv.setTextColor(sharedPreferences.getInt(Constants.PREF_TEXTCOLOR, Constants.TEXT_DEF_COLOR));
            if (fragment instanceof QuoteDisplayFragment) {
                ((QuoteDisplayFragment) fragment).init(view);
            } else if (fragment instanceof QuotesByCategoryFragment) {
                ((QuotesByCategoryFragment) fragment).init(view);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors tvQuote, tvQuoteAuthor and tv, but sets the stored size on tv only. The first two
     * colors are applied before the size is parsed, so they remain even when parsing throws.
     */
    public static void setcurruntsetting(TextView tv, TextView tvQuote, TextView tvQuoteAuthor, Context con) {
        try {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(con);
            int textSize = 0;

            tvQuote.setTextColor(sharedPreferences.getInt(
                    Constants.PREF_TEXTCOLOR, Constants.TEXT_DEF_COLOR));

            tvQuoteAuthor.setTextColor(sharedPreferences.getInt(Constants.PREF_TEXTCOLOR,
                    Constants.TEXT_DEF_COLOR));

            textSize = Integer.valueOf(sharedPreferences.getString(Constants.PREF_TEXTSIZE, Constants.TEXTSIZE_MIN));
            tv.setTextSize(textSize);
            tv.setTextColor(sharedPreferences.getInt(
                    Constants.PREF_TEXTCOLOR, Constants.TEXT_DEF_COLOR));

            if (fragment instanceof QuoteDisplayFragment) {
                ((QuoteDisplayFragment) fragment).init(view);
            } else if (fragment instanceof QuotesByCategoryFragment) {
                ((QuotesByCategoryFragment) fragment).init(view);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the language chosen by Constants.langid, 1 for Gujarati and 2 for English, and redraws
     * only a QuoteDisplayFragment. Any other langid leaves the preference unchanged, although
     * commit still runs. The method also clears Constants.changcolor and shows langid in a toast.
     */
    public static void languageChangeMethod(final Context con, final View view, final Fragment fragment) {
        try {
            Constants.changcolor = false;
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(con);
            editor = sharedPreferences.edit();

            Toast.makeText(con, "" + Constants.langid, Toast.LENGTH_LONG)
                    .show();

            if (Constants.langid == 1) {
                editor.putString(Constants.PREF_LANGUAGE,
                        Constants.PREF_LANGUAGE_GUJ);
            } else if (Constants.langid == 2) {
                editor.putString(Constants.PREF_LANGUAGE,
                        Constants.PREF_LANGUAGE_ENG);
            }
            editor.commit();

            ((Activity) con).getFragmentManager().getBackStackEntryCount();

            if (fragment instanceof QuoteDisplayFragment) {
                ((QuoteDisplayFragment) fragment).init(view);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
