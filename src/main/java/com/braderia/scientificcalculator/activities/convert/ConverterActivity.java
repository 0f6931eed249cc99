/*
 * Converts a typed number between two units of one measurement category. The category ID arrives
 * as an intent extra. getUnitArr turns it into an array of MeasureUnit enum values, and
 * setUnitSpinner gives that array to both spinners through one UnitAdapter, so a spinner position
 * is also an array index. Keypad presses edit resultView.inputText; updateResult reads txtInput,
 * converts through the category's base unit with toBase then fromBase, and writes txtResult. The
 * reverse icon swaps the two spinner positions, and the show-all label hands category, source
 * position, input and title to ConverterShowAllActivity. onCreateInit relies on the view fields
 * that findViewById assigns.
 */
package com.braderia.scientificcalculator.activities.convert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.BaseActivity;
import com.braderia.scientificcalculator.ui.bmi.BmiKeyboardView;
import com.braderia.scientificcalculator.ui.converter.ConverterResultView;

import app.ui.list.UnitAdapter;
import h.f.a.g.keyevent.KeyEventListener;
import h.f.a.g.keyevent.KeyEventType;
import h.f.a.g.keyevent.KeyboardKey;
import h.f.a.network.ErrorMessages;
import h.f.a.h.units.Acceleration;
import h.f.a.h.units.Angle;
import h.f.a.h.units.AngularVelocity;
import app.calc.core.util.units.AstronomyDistanceUnit;
import h.f.a.h.units.CapacitanceUnit;
import h.f.a.h.units.CountUnit;
import h.f.a.h.units.ChargeUnit;
import h.f.a.h.units.Concentration;
import h.f.a.h.units.CurrentUnit;
import app.calc.core.util.units.DataStorage1000Unit;
import app.calc.core.util.units.DataStorage1024Unit;
import app.calc.core.util.units.DataTransferUnit;
import h.f.a.h.units.DensityUnit;
import h.f.a.h.units.DynamicViscosityUnit;
import h.f.a.h.units.EnergyUnit;
import h.f.a.h.units.FlowRateUnit;
import h.f.a.h.units.ForceUnit;
import h.f.a.h.units.FrequencyUnit;
import h.f.a.h.units.FuelEconomyUnit;
import h.f.a.h.units.IlluminanceUnit;
import h.f.a.h.units.KinematicViscosity;
import h.f.a.h.units.Length;
import h.f.a.h.units.LengthUnit;
import h.f.a.h.units.Luminance;
import h.f.a.h.units.MagneticFluxDensity;
import h.f.a.h.units.MassUnit;
import h.f.a.h.units.MeasureUnit;
import h.f.a.h.units.Power;
import h.f.a.h.units.Pressure;
import app.calc.core.util.units.RadiationUnit;
import app.calc.core.util.units.RadioactivityUnit;
import h.f.a.h.units.ResistanceUnit;
import app.calc.core.util.units.SiPrefixUnit;
import app.calc.core.util.units.SpeedUnit;
import app.calc.core.util.units.TemperatureUnit;
import app.calc.core.util.units.TimeUnit;
import h.f.a.h.units.TorqueUnit;
import h.f.a.h.units.VoltageUnit;
import h.f.a.h.units.VolumeUnit;
import h.f.a.h.units.Area;

public class ConverterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Category IDs 1 to 39, sent as the "categoryID" extra by start and read back in onCreateInit
     * and ConverterShowAllActivity. Each one is a case in getUnitArr, so a new category needs both
     * a constant here and a case there.
     */
    public static final int LENGTH_ID = 1;
    public static final int AREA_ID = 2;
    public static final int VOLUME_ID = 3;
    public static final int FUEL_ID = 4;
    public static final int TIME_ID = 5;
    public static final int PRESSURE_ID = 6;
    public static final int WEIGHT_ID = 7;
    public static final int FORCE_ID = 8;
    public static final int TORQUE_ID = 9;
    public static final int SPEED_ID = 10;
    public static final int ACCELERATION_ID = 11;
    public static final int ANGULAR_SPEED_ID = 12;
    public static final int FLOW_RATE_ID = 13;
    public static final int FREQUENCY_ID = 14;
    public static final int DENSITY_ID = 15;
    public static final int DYNAMIC_VISCOSITY_ID = 16;
    public static final int KINEMATIC_VISCOSITY_ID = 17;
    public static final int MINERALIZATION_ID = 18;
    public static final int DATA_STORAGE_1000_ID = 19;
    public static final int DATA_STORAGE_1024_ID = 20;
    public static final int DATA_TRANSFER_ID = 21;
    public static final int ENERGY_ID = 22;
    public static final int POWER_ID = 23;
    public static final int TEMPERATURE_ID = 24;
    public static final int ELECTRIC_CHARGE_ID = 25;
    public static final int ELECTRIC_CURRENT_ID = 26;
    public static final int ELECTRICAL_RESISTANCE_ID = 27;
    public static final int ELECTRIC_POTENTIAL_ID = 28;
    public static final int ELECTRIC_CAPACITANCE_ID = 29;
    public static final int LUMINANCE_ID = 30;
    public static final int ILLUMINANCE_ID = 31;
    public static final int RADIATION_ID = 32;
    public static final int RADIOACTIVITY_ID = 33;
    public static final int MAGNETIC_FIELD_ID = 34;
    public static final int ANGLE_ID = 35;
    public static final int UNITS_FRACTIONS_ID = 36;
    public static final int SI_PREFIXES_ID = 37;
    public static final int ASTRONOMY_DISTANCE_ID = 38;
    public static final int TYPOGRAPHY_ID = 39;

    private Toolbar toolbar;
    private TextView txtInput, txtResult, txtSourceUnit, txtDestUnit, txtShowAll;
    private Spinner spnSourceUnit, spnDestinationUnit;
    private ImageView imgReverse;
    /**
     * Units currently picked in the source and destination spinners. Both start as mUnits[0] and
     * are replaced by the spinner listeners.
     */
    private MeasureUnit inputUnit, outputUnit;
    /**
     * Unit array behind both spinners; spinner positions index straight into it.
     */
    private MeasureUnit[] mUnits;
    /**
     * Kept so the show-all screen can rebuild the same unit array.
     */
    private int categoryID;
    private String title;
    private BmiKeyboardView keyboardView;
    private ConverterResultView resultView;
    private HorizontalScrollView horizontalScrollView;

    /**
     * Installs the converter toolbar as the action bar and makes its navigation icon act like the
     * back button.
     */
    private void createToolbar() {
        toolbar = findViewById(R.id.toolbar_converter);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Maps a category ID to its enum's values() array. It is static so ConverterShowAllActivity
     * builds the same array, and a position picked here names the same unit there. An ID with no
     * case, such as 0, falls to default and returns the empty array. For example, getUnitArr(10)
     * matches SPEED_ID and returns SpeedUnit.values().
     */
    public static MeasureUnit[] getUnitArr(int categoryID) {
        MeasureUnit[] mUnits = {};
        switch (categoryID) {
            case LENGTH_ID:
                mUnits = Length.values();
                break;
            case AREA_ID:
                mUnits = Area.values();
                break;
            case VOLUME_ID:
                mUnits = VolumeUnit.values();
                break;
            case FUEL_ID:
                mUnits = FuelEconomyUnit.values();
                break;
            case TIME_ID:
                mUnits = TimeUnit.values();
                break;
            case WEIGHT_ID:
                mUnits = MassUnit.values();
                break;
            case FORCE_ID:
                mUnits = ForceUnit.values();
                break;
            case TORQUE_ID:
                mUnits = TorqueUnit.values();
                break;
            case SPEED_ID:
                mUnits = SpeedUnit.values();
                break;
            case PRESSURE_ID:
                mUnits = Pressure.values();
                break;
            case ACCELERATION_ID:
                mUnits = Acceleration.values();
                break;
            case DENSITY_ID:
                mUnits = DensityUnit.values();
                break;
            case DYNAMIC_VISCOSITY_ID:
                mUnits = DynamicViscosityUnit.values();
                break;
            case KINEMATIC_VISCOSITY_ID:
                mUnits = KinematicViscosity.values();
                break;
            case MINERALIZATION_ID:
                mUnits = Concentration.values();
                break;
            case FREQUENCY_ID:
                mUnits = FrequencyUnit.values();
                break;
            case DATA_STORAGE_1000_ID:
                mUnits = DataStorage1000Unit.values();
                break;
            case DATA_STORAGE_1024_ID:
                mUnits = DataStorage1024Unit.values();
                break;
            case DATA_TRANSFER_ID:
                mUnits = DataTransferUnit.values();
                break;
            case ANGULAR_SPEED_ID:
                mUnits = AngularVelocity.values();
                break;
            case FLOW_RATE_ID:
                mUnits = FlowRateUnit.values();
                break;
            case ENERGY_ID:
                mUnits = EnergyUnit.values();
                break;
            case POWER_ID:
                mUnits = Power.values();
                break;
            case TEMPERATURE_ID:
                mUnits = TemperatureUnit.values();
                break;
            case ELECTRIC_CHARGE_ID:
                mUnits = ChargeUnit.values();
                break;
            case ELECTRIC_CURRENT_ID:
                mUnits = CurrentUnit.values();
                break;
            case ELECTRICAL_RESISTANCE_ID:
                mUnits = ResistanceUnit.values();
                break;
            case ELECTRIC_POTENTIAL_ID:
                mUnits = VoltageUnit.values();
                break;
            case ELECTRIC_CAPACITANCE_ID:
                mUnits = CapacitanceUnit.values();
                break;
            case LUMINANCE_ID:
                mUnits = Luminance.values();
                break;
            case ILLUMINANCE_ID:
                mUnits = IlluminanceUnit.values();
                break;
            case RADIATION_ID:
                mUnits = RadiationUnit.values();
                break;
            case RADIOACTIVITY_ID:
                mUnits = RadioactivityUnit.values();
                break;
            case MAGNETIC_FIELD_ID:
                mUnits = MagneticFluxDensity.values();
                break;
            case ANGLE_ID:
                mUnits = Angle.values();
                break;
            case UNITS_FRACTIONS_ID:
                mUnits = CountUnit.values();
                break;
            case SI_PREFIXES_ID:
                mUnits = SiPrefixUnit.values();
                break;
            case ASTRONOMY_DISTANCE_ID:
                mUnits = AstronomyDistanceUnit.values();
                break;
            // Typography uses LengthUnit, while LENGTH_ID above uses the separate Length type.
            case TYPOGRAPHY_ID:
                mUnits = LengthUnit.values();
                break;
            default:
                break;
        }
        return mUnits;
    }

    /**
     * Wires the reverse icon to onClick and the custom keypad to the input text. Digit and delete
     * presses end in updateResult, so the result follows every edit.
     */
    private void setClickView() {
        imgReverse.setOnClickListener(this);
        keyboardView.setOnKeyboardOnClickListener(new KeyEventListener() {
            @Override
            public void onKeyEventClick(View view, KeyEventType type, KeyboardKey keyboardKey) {
                // the point goes to the result view, delete removes the last character, others append their text
                if (keyboardKey == KeyboardKey.point) {
                    resultView.appendDecimalPoint();
                } else if (keyboardKey == KeyboardKey.delete) {
                    // With more than one character the last one is cut, e.g. "12.5" becomes "12.".
                    // A single character becomes "0" instead, so the field is not left empty. An
                    // empty field is left as is, but updateResult still runs.
                    if (resultView.inputText.length() > 1) {
                        String text = resultView.inputText.getText().toString();
                        resultView.inputText.setText(text.substring(0, text.length() - 1));
                    } else if (resultView.inputText.length() == 1) {
                        resultView.inputText.setText("0");
                    }
                    updateResult();
                } else {
                    String current = resultView.inputText.getText().toString();
                    // A lone "0" is replaced rather than extended, so pressing 7 gives "7", not
                    // "07". Any other text is appended to, e.g. "12" plus 3 gives "123".
                    if (current.equals("0")) {
                        resultView.inputText.setText(keyboardKey.text);
                    } else {
                        resultView.inputText.setText(current + keyboardKey.text);
                    }
                    updateResult();
                    // Queued with post so the scroll runs after this handler returns and the
                    // longer text can be laid out. Scrolling to the right end keeps the newest
                    // digit in view.
                    horizontalScrollView.post(new Runnable() {

                        @Override
                        public void run() {
                            horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        }
                    });
                }
            }

            @Override
            public void onKeyEventLongClick(View view, KeyEventType type, KeyboardKey keyboardKey) {
                // a long press on delete resets both values to "0"
                if (keyboardKey == KeyboardKey.point) {
                    // The point key behaves the same as on a short press.
                    resultView.appendDecimalPoint();
                } else if (keyboardKey == KeyboardKey.delete) {
                    // Unlike the short press, this does not call updateResult; it writes "0" to
                    // the result view directly.
                    if (resultView.inputText.length() > 0) {
                        resultView.inputText.setText("0");
                        resultView.resultText.setText("0");
                    }
                } else {
                    // Other keys fall back to the view's normal click through performClick.
                    view.performClick();
                }
            }
        });
    }

    /**
     * Loads the category's units and gives both spinners one shared adapter, so both show the same
     * list and their positions match mUnits. The drop-down width is three quarters of the screen
     * width, computed as widthPixels * 3 / 4 in integer math; for example, 1080 px gives 810 px.
     */
    private void setUnitSpinner(int categoryID) {
        mUnits = getUnitArr(categoryID);
        // Needs a non-empty array. Both units start at the first entry, matching the spinners'
        // initial position 0.
        inputUnit = outputUnit = mUnits[0];
        UnitAdapter adapter = new UnitAdapter(this, mUnits);
        spnSourceUnit.setAdapter(adapter);
        spnSourceUnit.setDropDownWidth(getResources().getDisplayMetrics().widthPixels * 3 / 4);
        spnDestinationUnit.setAdapter(adapter);
        spnDestinationUnit.setDropDownWidth(getResources().getDisplayMetrics().widthPixels * 3 / 4);
        spnSourceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mUnits because the adapter was built from that array. The
                // label takes the unit's symbol and the result is recomputed.
                inputUnit = mUnits[i];
                txtSourceUnit.setText(inputUnit.getSymbol());
                updateResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnDestinationUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                outputUnit = mUnits[i];
                txtDestUnit.setText(outputUnit.getSymbol());
                updateResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_converter;
    }

    /**
     * Reads "title" and "categoryID" from the launching intent; the ID defaults to 0 if absent.
     * The spinners are built before the listeners, so inputUnit and outputUnit are set before any
     * keypad or spinner event can reach updateResult.
     */
    @Override
    public void onCreateInit(Bundle savedInstanceState) {
        super.onCreateInit(savedInstanceState);
        createToolbar();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        categoryID = intent.getIntExtra("categoryID", 0);
        setTitle(title);
        setUnitSpinner(categoryID);
        setClickView();
        txtShowAll.setOnClickListener(this);
    }

    /**
     * Assigns every view field used elsewhere in this class. onCreateInit, setClickView,
     * setUnitSpinner and updateResult dereference them without null checks.
     */
    @Override
    public void findViewById() {
        keyboardView = findViewById(R.id.keyboard_view);
        resultView = findViewById(R.id.convert_result_view);
        spnSourceUnit = findViewById(R.id.spinner_source_unit);
        spnDestinationUnit = findViewById(R.id.spinner_destination_unit);
        txtShowAll = findViewById(R.id.txt_show_all);
        txtInput = findViewById(R.id.txt_input_convert);
        txtResult = findViewById(R.id.txt_result_convert);
        txtSourceUnit = findViewById(R.id.txt_source_unit);
        txtDestUnit = findViewById(R.id.txt_dest_unit);
        imgReverse = findViewById(R.id.img_reverse);
        horizontalScrollView = findViewById(R.id.horizontal_view_convert);
    }

    /**
     * Handles the reverse icon and the show-all label, the two views registered with this
     * listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_reverse:
                // Swaps the selections, e.g. source 2 and destination 5 become source 5 and
                // destination 2. It then recomputes the result and plays the rotate animation on
                // the icon.
                int source = spnSourceUnit.getSelectedItemPosition();
                int dest = spnDestinationUnit.getSelectedItemPosition();
                spnSourceUnit.setSelection(dest);
                spnDestinationUnit.setSelection(source);
                updateResult();
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
                break;
            case R.id.txt_show_all:
                // Sends the extras ConverterShowAllActivity reads: category, source position,
                // parsed input and title. Double.parseDouble needs the input text to hold a
                // number.
                int sourceUnit = spnSourceUnit.getSelectedItemPosition();
                Double input = Double.parseDouble(txtInput.getText().toString());
                Intent i = new Intent(this, ConverterShowAllActivity.class);
                i.putExtra("categoryID", categoryID);
                i.putExtra("sourceUnit", sourceUnit);
                i.putExtra("input", input);
                i.putExtra("title", title);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Launch helper used by UnitConverterActivity; the two extras it sets are the ones
     * onCreateInit reads.
     */
    public static void start(Context context, int categoryID, String title) {
        Intent intent = new Intent(context, ConverterActivity.class);
        intent.putExtra("categoryID", categoryID);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Converts in two steps through the category's base unit, inputUnit.toBase then
     * outputUnit.fromBase. This way each unit needs only its own pair of conversions rather than
     * one per unit pair. Double.parseDouble throws NumberFormatException for text such as "" or
     * "1.2.3", so txtInput must hold a number. The double is formatted through
     * ErrorMessages.formatNumber before display.
     */
    private void updateResult() {
        Double input = Double.parseDouble(txtInput.getText().toString());
        double inputInBaseUnit = inputUnit.toBase(input);
        double resultDouble = outputUnit.fromBase(inputInBaseUnit);
        String result = ErrorMessages.formatNumber(resultDouble);
        txtResult.setText(result);
    }

}
