/*
 * Category menu for the unit converter. findViewById registers this activity as the click listener
 * on 40 category views. onClick maps the clicked view's ID to a ConverterActivity category
 * constant plus a title string resource, then opens ConverterActivity through its start helper.
 * The clothing view instead opens ClothingConverterActivity directly, and an unmapped ID returns
 * without starting anything.
 */
package com.braderia.scientificcalculator.activities.convert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.BaseActivity;

/**
 * Implements View.OnClickListener itself so one onClick serves every category view.
 */
public class UnitConverterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Installs the toolbar as the action bar; its navigation icon runs onBackPressed.
     */
    private void createToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_converter);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Layout that must contain the toolbar and every category view looked up below.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_unit_converter;
    }

    /**
     * Only sets up the toolbar; the click listeners are attached in findViewById.
     */
    @Override
    public void onCreateInit(Bundle savedInstanceState) {
        super.onCreateInit(savedInstanceState);
        createToolbar();
    }

    /**
     * Each view ID here must exist in activity_unit_converter, because findViewById returns null
     * for a missing view and the chained setOnClickListener would then throw. Every ID registered
     * here has a case in onClick, so a new category needs both a line here and a case there.
     */
    @Override
    public void findViewById() {
        findViewById(R.id.length).setOnClickListener(this);
        findViewById(R.id.area).setOnClickListener(this);
        findViewById(R.id.volume).setOnClickListener(this);
        findViewById(R.id.clothing).setOnClickListener(this);
        findViewById(R.id.fuel_consumption).setOnClickListener(this);
        findViewById(R.id.time).setOnClickListener(this);
        findViewById(R.id.pressure).setOnClickListener(this);
        findViewById(R.id.weight).setOnClickListener(this);
        findViewById(R.id.force).setOnClickListener(this);
        findViewById(R.id.torque).setOnClickListener(this);
        findViewById(R.id.speed).setOnClickListener(this);
        findViewById(R.id.acceleration).setOnClickListener(this);
        findViewById(R.id.angular_velocity).setOnClickListener(this);
        findViewById(R.id.flow_rate).setOnClickListener(this);
        findViewById(R.id.frequency).setOnClickListener(this);
        findViewById(R.id.density).setOnClickListener(this);
        findViewById(R.id.dynamic_viscosity).setOnClickListener(this);
        findViewById(R.id.kinematic_viscosity).setOnClickListener(this);
        findViewById(R.id.concentration_mass).setOnClickListener(this);
        findViewById(R.id.data_storage).setOnClickListener(this);
        findViewById(R.id.data_storage_1024).setOnClickListener(this);
        findViewById(R.id.data_transfer_rate).setOnClickListener(this);
        findViewById(R.id.energy).setOnClickListener(this);
        findViewById(R.id.power).setOnClickListener(this);
        findViewById(R.id.temperature).setOnClickListener(this);
        findViewById(R.id.electric_charge).setOnClickListener(this);
        findViewById(R.id.current).setOnClickListener(this);
        findViewById(R.id.resistance).setOnClickListener(this);
        findViewById(R.id.electric).setOnClickListener(this);
        findViewById(R.id.capacitance).setOnClickListener(this);
        findViewById(R.id.light).setOnClickListener(this);
        findViewById(R.id.illuminance).setOnClickListener(this);
        findViewById(R.id.radiation).setOnClickListener(this);
        findViewById(R.id.radioactivity).setOnClickListener(this);
        findViewById(R.id.magnetic).setOnClickListener(this);
        findViewById(R.id.angle).setOnClickListener(this);
        findViewById(R.id.numerals).setOnClickListener(this);
        findViewById(R.id.si_prefix).setOnClickListener(this);
        findViewById(R.id.astronomy_distance).setOnClickListener(this);
        findViewById(R.id.typography).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The switch sets both id and title on each path that breaks, and the default returns, so
        // both are definitely assigned before the start call at the end.
        int id;
        int title;
        switch (view.getId()) {
            // Each case pairs a view with a category ID from ConverterActivity and the title
            // string resource shown on its toolbar. The case order does not follow the ID order.
            case R.id.length:
                id = ConverterActivity.LENGTH_ID;
                title = R.string.length_converter;
                break;
            // Clothing has no category ID or entry in getUnitArr, so it starts its own activity
            // and returns early, skipping the shared start call.
            case R.id.clothing:
                startActivity(new Intent(this, ClothingConverterActivity.class));
                return;
            case R.id.area:
                id = ConverterActivity.AREA_ID;
                title = R.string.area_converter;
                break;
            case R.id.volume:
                id = ConverterActivity.VOLUME_ID;
                title = R.string.volume_converter;
                break;
            case R.id.weight:
                id = ConverterActivity.WEIGHT_ID;
                title = R.string.weight_converter;
                break;
            case R.id.force:
                id = ConverterActivity.FORCE_ID;
                title = R.string.force_converter;
                break;
            case R.id.torque:
                id = ConverterActivity.TORQUE_ID;
                title = R.string.torque_converter;
                break;
            case R.id.pressure:
                id = ConverterActivity.PRESSURE_ID;
                title = R.string.pressure_converter;
                break;
            // The fuel_consumption view maps to FUEL_ID, whose units getUnitArr takes from
            // FuelEconomyUnit.
            case R.id.fuel_consumption:
                id = ConverterActivity.FUEL_ID;
                title = R.string.fuel_economy_converter;
                break;
            case R.id.time:
                id = ConverterActivity.TIME_ID;
                title = R.string.time_converter;
                break;
            case R.id.speed:
                id = ConverterActivity.SPEED_ID;
                title = R.string.speed_converter;
                break;
            case R.id.flow_rate:
                id = ConverterActivity.FLOW_RATE_ID;
                title = R.string.flow_rate_converter;
                break;
            case R.id.frequency:
                id = ConverterActivity.FREQUENCY_ID;
                title = R.string.frequency_converter;
                break;
            case R.id.acceleration:
                id = ConverterActivity.ACCELERATION_ID;
                title = R.string.acceleration_converter;
                break;
            // The angular_velocity view maps to ANGULAR_SPEED_ID, which getUnitArr resolves to
            // AngularVelocity.
            case R.id.angular_velocity:
                id = ConverterActivity.ANGULAR_SPEED_ID;
                title = R.string.angular_velocity_converter;
                break;
            case R.id.density:
                id = ConverterActivity.DENSITY_ID;
                title = R.string.density_converter;
                break;
            case R.id.kinematic_viscosity:
                id = ConverterActivity.KINEMATIC_VISCOSITY_ID;
                title = R.string.kinematic_viscosity_converter;
                break;
            case R.id.dynamic_viscosity:
                id = ConverterActivity.DYNAMIC_VISCOSITY_ID;
                title = R.string.dynamic_viscosity_converter;
                break;
            // The concentration_mass view maps to MINERALIZATION_ID, which getUnitArr resolves to
            // Concentration.
            case R.id.concentration_mass:
                id = ConverterActivity.MINERALIZATION_ID;
                title = R.string.concentration_converter;
                break;
            // The two data storage views map to separate IDs, 19 and 20, which getUnitArr resolves
            // to DataStorage1000Unit and DataStorage1024Unit.
            case R.id.data_storage:
                id = ConverterActivity.DATA_STORAGE_1000_ID;
                title = R.string.data_storage_converter_1000;
                break;
            case R.id.data_storage_1024:
                id = ConverterActivity.DATA_STORAGE_1024_ID;
                title = R.string.data_storage_converter_1024;
                break;
            case R.id.data_transfer_rate:
                id = ConverterActivity.DATA_TRANSFER_ID;
                title = R.string.data_transfer_rate_converter;
                break;
            case R.id.energy:
                id = ConverterActivity.ENERGY_ID;
                title = R.string.energy_converter;
                break;
            case R.id.power:
                id = ConverterActivity.POWER_ID;
                title = R.string.power_converter;
                break;
            case R.id.temperature:
                id = ConverterActivity.TEMPERATURE_ID;
                title = R.string.temperature_converter;
                break;
            case R.id.electric_charge:
                id = ConverterActivity.ELECTRIC_CHARGE_ID;
                title = R.string.electric_charge_converter;
                break;
            case R.id.current:
                id = ConverterActivity.ELECTRIC_CURRENT_ID;
                title = R.string.electric_current_converter;
                break;
            case R.id.resistance:
                id = ConverterActivity.ELECTRICAL_RESISTANCE_ID;
                title = R.string.electrical_resistance_converter;
                break;
            // The electric view maps to ELECTRIC_POTENTIAL_ID, which getUnitArr resolves to
            // VoltageUnit.
            case R.id.electric:
                id = ConverterActivity.ELECTRIC_POTENTIAL_ID;
                title = R.string.electric_potential_converter;
                break;
            case R.id.capacitance:
                id = ConverterActivity.ELECTRIC_CAPACITANCE_ID;
                title = R.string.electric_capacitance_converter;
                break;
            // The light view maps to LUMINANCE_ID, which getUnitArr resolves to Luminance.
            case R.id.light:
                id = ConverterActivity.LUMINANCE_ID;
                title = R.string.luminance_converter;
                break;
            case R.id.illuminance:
                id = ConverterActivity.ILLUMINANCE_ID;
                title = R.string.illuminance_converter;
                break;
            case R.id.radiation:
                id = ConverterActivity.RADIATION_ID;
                title = R.string.radiation_converter;
                break;
            case R.id.radioactivity:
                id = ConverterActivity.RADIOACTIVITY_ID;
                title = R.string.radioactivity_converter;
                break;
            // The magnetic view maps to MAGNETIC_FIELD_ID, which getUnitArr resolves to
            // MagneticFluxDensity.
            case R.id.magnetic:
                id = ConverterActivity.MAGNETIC_FIELD_ID;
                title = R.string.magnetic_flux_density_converter;
                break;
            case R.id.angle:
                id = ConverterActivity.ANGLE_ID;
                title = R.string.angle_converter;
                break;
            // The numerals view maps to UNITS_FRACTIONS_ID, which getUnitArr resolves to
            // CountUnit.
            case R.id.numerals:
                id = ConverterActivity.UNITS_FRACTIONS_ID;
                title = R.string.count_converter;
                break;
            case R.id.si_prefix:
                id = ConverterActivity.SI_PREFIXES_ID;
                title = R.string.Si_prefixes_converter;
                break;
            case R.id.astronomy_distance:
                id = ConverterActivity.ASTRONOMY_DISTANCE_ID;
                title = R.string.astronomy_distance_converter;
                break;
            // The typography view maps to TYPOGRAPHY_ID, which getUnitArr resolves to LengthUnit
            // rather than the Length type used for LENGTH_ID.
            case R.id.typography:
                id = ConverterActivity.TYPOGRAPHY_ID;
                title = R.string.typography_converter;
                break;
            // Any other view ID ends here without launching anything.
            default:
                return;
        }
        // getString turns the resource ID into text because ConverterActivity reads its title
        // extra as a String. It passes that title to setTitle and on to the show-all screen.
        ConverterActivity.start(this, id, getString(title));
    }
}
