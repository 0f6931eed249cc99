/*
 * Lets the user pick a clothing category and two sizing standards, then lists size values from the
 * source standard alongside those of the destination standard. The category spinner loads the
 * standard labels for that category and puts one shared adapter on both standard spinners. Each
 * standard spinner maps its position, together with the stored category index, to a ClothingSize
 * value array through getValueArr and rebuilds the result list from the current source and
 * destination arrays. The category index and both value arrays are fields shared by the three
 * listeners, so the category must be recorded before any standard position is mapped.
 */
package com.braderia.scientificcalculator.activities.convert;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.BaseActivity;

import app.tools.common.converter.units.ClothingSize;
import app.ui.list.ResultListAdapter;

public class ClothingConverterActivity extends BaseActivity {
    private Toolbar toolbar;
    private Spinner spnCategory;
    private Spinner spnDestStandard;
    private Spinner spnSourceStandard;
    private ListView lvValue;

    private String[] categoryArr;
    private ArrayAdapter<String> categoryAdapter;
    /**
     * Position chosen in the category spinner; both standard listeners pass it to getValueArr, so
     * it decides which table a standard position refers to.
     */
    private int category;
    private String[] standardArr;
    private ArrayAdapter<String> standardAdapter;
    /**
     * Size values of the chosen source standard; null until the source spinner first reports a
     * selection, and still the previous category's values after a category change until the source
     * spinner reports a new position.
     */
    private String[] sourceValueArr;
    /**
     * Size values of the chosen destination standard, with the same null and stale cases as
     * sourceValueArr but driven by the destination spinner.
     */
    private String[] destValueArr;
    /**
     * Replaced with a new instance, not updated in place, each time either standard spinner
     * reports a selection.
     */
    private ResultListAdapter clothingAdapter;

    /**
     * Installs the toolbar as the action bar and makes its navigation icon behave like the back
     * button.
     */
    private void createToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    // Size values for the given category and standard position
    private String[] getValueArr(int categoryIndex, int standardIndex) {
        // Category positions follow R.array.clothing_array as loaded in setSpinner, and standard
        // positions follow the label array loaded there for that category, so reordering either
        // resource without this switch pairs labels with the wrong table. Each branch ends in a
        // catch-all: an index past the last named case returns the last table, e.g. category 4
        // with standard 4 or 7 both give MEN_HATS_CIRCUMFERENCE_IN, and any category past 10 gives
        // a gloves table.
        switch (categoryIndex) {
            case 0:
                // Men's shoes have nine standards at positions 0 to 8, with inches as the fallback
                // for 8 and above.
                switch (standardIndex) {
                    case 0:
                        return ClothingSize.MEN_SHOES_US.values;
                    case 1:
                        return ClothingSize.MEN_SHOES_EUROPE.values;
                    case 2:
                        return ClothingSize.MEN_SHOES_UK.values;
                    case 3:
                        return ClothingSize.MEN_SHOES_MEXICO.values;
                    case 4:
                        return ClothingSize.MEN_SHOES_BRAZIL.values;
                    case 5:
                        return ClothingSize.MEN_SHOES_JAPAN.values;
                    case 6:
                        return ClothingSize.MEN_SHOES_CENTIMETER.values;
                    case 7:
                        return ClothingSize.MEN_SHOES_MILLIMETER.values;
                    default:
                        return ClothingSize.MEN_SHOES_INCHES.values;
                }
            case 1:
                // Categories 1 to 3 share the men_shirts labels in setSpinner; position 0 is the
                // US table and every other position the European one, so a third label would also
                // map to Europe.
                return standardIndex != 0 ? ClothingSize.MEN_SHIRTS_EUROPE.values : ClothingSize.MEN_SHIRTS_US.values;
            case 2:
                return standardIndex != 0 ? ClothingSize.MEN_SUITS_EUROPE.values : ClothingSize.MEN_SUITS_US.values;
            case 3:
                return standardIndex != 0 ? ClothingSize.MEN_SWEATERS_EUROPE.values : ClothingSize.MEN_SWEATERS_US.values;
            case 4:
                if (standardIndex == 0) {
                    return ClothingSize.MEN_HATS_US.values;
                }
                if (standardIndex == 1) {
                    return ClothingSize.MEN_HATS_UK.values;
                }
                if (standardIndex == 2) {
                    return ClothingSize.MEN_HATS_FRANCE.values;
                }
                if (standardIndex == 3) {
                    return ClothingSize.MEN_HATS_CIRCUMFERENCE_CM.values;
                }
                return ClothingSize.MEN_HATS_CIRCUMFERENCE_IN.values;
            case 5:
                if (standardIndex == 0) {
                    return ClothingSize.MEN_UNDERWEAR_US.values;
                }
                if (standardIndex == 1) {
                    return ClothingSize.MEN_UNDERWEAR_EUROPE.values;
                }
                if (standardIndex == 2) {
                    return ClothingSize.MEN_UNDERWEAR_UK.values;
                }
                if (standardIndex == 3) {
                    return ClothingSize.MEN_UNDERWEAR_FRANCE.values;
                }
                return ClothingSize.MEN_UNDERWEAR_RUSSIA.values;
            case 6:
                // Women's shoes use the same position order as men's shoes, matching setSpinner,
                // which loads the men_shoes labels for this category too.
                switch (standardIndex) {
                    case 0:
                        return ClothingSize.WOMEN_SHOES_US.values;
                    case 1:
                        return ClothingSize.WOMEN_SHOES_EUROPE.values;
                    case 2:
                        return ClothingSize.WOMEN_SHOES_UK.values;
                    case 3:
                        return ClothingSize.WOMEN_SHOES_MEXICO.values;
                    case 4:
                        return ClothingSize.WOMEN_SHOES_BRAZIL.values;
                    case 5:
                        return ClothingSize.WOMEN_SHOES_JAPAN.values;
                    case 6:
                        return ClothingSize.WOMEN_SHOES_CENTIMETER.values;
                    case 7:
                        return ClothingSize.WOMEN_SHOES_MILLIMETER.values;
                    default:
                        return ClothingSize.WOMEN_SHOES_INCHES.values;
                }
            case 7:
                if (standardIndex == 0) {
                    return ClothingSize.WOMEN_DRESSSES_US.values;
                }
                if (standardIndex == 1) {
                    return ClothingSize.WOMEN_DRESSSES_US_LETTER.values;
                }
                if (standardIndex == 2) {
                    return ClothingSize.WOMEN_DRESSSES_EUROPE.values;
                }
                if (standardIndex == 3) {
                    return ClothingSize.WOMEN_DRESSSES_UK.values;
                }
                if (standardIndex == 4) {
                    return ClothingSize.WOMEN_DRESSSES_ITALY.values;
                }
                if (standardIndex == 5) {
                    return ClothingSize.WOMEN_DRESSSES_RUSSIA.values;
                }
                return ClothingSize.WOMEN_DRESSSES_JAPAN.values;
            case 8:
                if (standardIndex == 0) {
                    return ClothingSize.WOMEN_BLOUSES_US.values;
                }
                if (standardIndex == 1) {
                    return ClothingSize.WOMEN_BLOUSES_EUROPE.values;
                }
                return ClothingSize.WOMEN_BLOUSES_UK.values;
            case 9:
                // Children's shoes put millimeter at 5 and centimeter at 6, the reverse of the
                // adult shoe order, so the children_shoes labels must list them the same way.
                switch (standardIndex) {
                    case 0:
                        return ClothingSize.CHILDREN_SHOES_US.values;
                    case 1:
                        return ClothingSize.CHILDREN_SHOES_EUROPE.values;
                    case 2:
                        return ClothingSize.CHILDREN_SHOES_UK.values;
                    case 3:
                        return ClothingSize.CHILDREN_SHOES_RUSSIA.values;
                    case 4:
                        return ClothingSize.CHILDREN_SHOES_JAPAN.values;
                    case 5:
                        return ClothingSize.CHILDREN_SHOES_MILLIMETER.values;
                    case 6:
                        return ClothingSize.CHILDREN_SHOES_CENTIMETER.values;
                    default:
                        return ClothingSize.CHILDREN_SHOES_INCHES.values;
                }
            case 10:
                // Rings have eleven standards at positions 0 to 10, ending with diameter and
                // circumference in millimeters and inches.
                switch (standardIndex) {
                    case 0:
                        return ClothingSize.RINGS_US.values;
                    case 1:
                        return ClothingSize.RINGS_EUROPE.values;
                    case 2:
                        return ClothingSize.RINGS_UK.values;
                    case 3:
                        return ClothingSize.RINGS_SWISS.values;
                    case 4:
                        return ClothingSize.RINGS_RUSSIA.values;
                    case 5:
                        return ClothingSize.RINGS_JAPAN_CHINA.values;
                    case 6:
                        return ClothingSize.RINGS_INDIA.values;
                    case 7:
                        return ClothingSize.RINGS_DIAMETER_MM.values;
                    case 8:
                        return ClothingSize.RINGS_DIAMETER_IN.values;
                    case 9:
                        return ClothingSize.RINGS_CIRCUMFERENCE_MM.values;
                    default:
                        return ClothingSize.RINGS_CIRCUMFERENCE_IN.values;
                }
            // Category 11 and anything higher maps to gloves, matching the men_gloves labels
            // chosen by the default branch in setSpinner.
            default:
                if (standardIndex == 0) {
                    return ClothingSize.GLOVES_US.values;
                }
                if (standardIndex == 1) {
                    return ClothingSize.GLOVES_EUROPE.values;
                }
                if (standardIndex == 2) {
                    return ClothingSize.GLOVES_IN.values;
                }
                return ClothingSize.GLOVES_CENTIMETER.values;
        }
    }

    private void setSpinner() {
        // The order of these labels fixes the category indices that onItemSelected stores and
        // getValueArr switches on.
        categoryArr = getResources().getStringArray(R.array.clothing_array);
        categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categoryArr);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spnCategory.setAdapter(categoryAdapter);
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Stored first so that the standard listeners, which read it, map their positions
                // into this category's tables.
                category = i;
                // Chooses the label array for the standard spinners; several categories reuse one
                // array, e.g. 1, 2 and 3 all use men_shirts and 6 uses men_shoes.
                switch (i) {
                    case 0:
                        standardArr = getResources().getStringArray(R.array.men_shoes);
                        break;
                    case 1:
                        standardArr = getResources().getStringArray(R.array.men_shirts);
                        break;
                    case 2:
                        standardArr = getResources().getStringArray(R.array.men_shirts);
                        break;
                    case 3:
                        standardArr = getResources().getStringArray(R.array.men_shirts);
                        break;
                    case 4:
                        standardArr = getResources().getStringArray(R.array.men_hats);
                        break;
                    case 5:
                        standardArr = getResources().getStringArray(R.array.men_underwear);
                        break;
                    case 6:
                        standardArr = getResources().getStringArray(R.array.men_shoes);
                        break;
                    case 7:
                        standardArr = getResources().getStringArray(R.array.women_dresses);
                        break;
                    case 8:
                        standardArr = getResources().getStringArray(R.array.women_blouses);
                        break;
                    case 9:
                        standardArr = getResources().getStringArray(R.array.children_shoes);
                        break;
                    case 10:
                        standardArr = getResources().getStringArray(R.array.rings);
                        break;
                    default:
                        standardArr = getResources().getStringArray(R.array.men_gloves);
                        break;
                }
                // One adapter shared by both standard spinners keeps the source and destination
                // choices in the same list and order, so the same position means the same standard
                // on either side.
                standardAdapter = new ArrayAdapter<>(ClothingConverterActivity.this, R.layout.item_spinner_standard, standardArr);
                standardAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                spnSourceStandard.setAdapter(standardAdapter);
                spnDestStandard.setAdapter(standardAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnSourceStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Pairs the new source table with whatever destination table is current;
                // destValueArr is still null if the destination spinner has not yet reported a
                // selection.
                sourceValueArr = getValueArr(category, i);
                clothingAdapter = new ResultListAdapter(ClothingConverterActivity.this, sourceValueArr, destValueArr);
                lvValue.setAdapter(clothingAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnDestStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Mirror of the source listener: only the destination side is recomputed, and
                // sourceValueArr is taken as it stands.
                destValueArr = getValueArr(category, i);
                clothingAdapter = new ResultListAdapter(ClothingConverterActivity.this, sourceValueArr, destValueArr);
                lvValue.setAdapter(clothingAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        spnCategory = findViewById(R.id.spn_category);
        spnSourceStandard = findViewById(R.id.spn_source_standard);
        spnDestStandard = findViewById(R.id.spn_dest_standard);
        lvValue = findViewById(R.id.lv_value);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_clothing_convert;
    }

    @Override
    public void onCreateInit(Bundle savedInstanceState) {
        // Base setup runs first, then the toolbar, then setSpinner, which attaches every listener;
        // from then on, selection events drive all updates to the result list.
        super.onCreateInit(savedInstanceState);
        createToolbar();
        setSpinner();
    }
}
