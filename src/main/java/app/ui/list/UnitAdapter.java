/*
 * Spinner adapter over a MeasureUnit array. The closed spinner shows a unit's name with its symbol
 * in parentheses, and the drop-down shows each unit's toString in a single-choice row.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;
import h.f.a.h.units.MeasureUnit;

/**
 * Spinner adapter listing measure units with their symbols.
 */
public class UnitAdapter extends BaseAdapter {
	
	public final Context context;
	
	public final MeasureUnit[] units;
	
	public UnitAdapter(Context c, MeasureUnit[] units) {
		context = c;
		this.units = units;
	}
	
	@Override
	public int getCount() {
		return units.length;
	}
	
	@Override
	public Object getItem(int pos) {
		return null;
	}
	
	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Views are reused without a holder, so both findViewById lookups below run on every
			// bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.single_conversion_item_layout, parent, false);
		}
		
		TextView name = convertView.findViewById(R.id.unit_name);
		TextView symbol = convertView.findViewById(R.id.symbol);
		
		MeasureUnit unit = units[position];
		
		name.setText(unit.getName());
		
		// An empty symbol gives an empty label instead of "()"; for example, symbol "m" shows as
		// "(m)".
		String symbolText = "";
		if (!unit.getSymbol().isEmpty()) {
			symbolText = "(" + unit.getSymbol() + ")";
		}
		
		symbol.setText(symbolText);
		
		return convertView;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		((TextView) convertView).setText(units[position].toString());
		return convertView;
	}
}
