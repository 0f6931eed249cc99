/*
 * List adapter that shows each NamedValue as a row, with its name as the title and its formatted
 * amount followed by its unit as the detail. Row views are recycled through a view holder kept in
 * each view's tag.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;
import model.NamedValue;
import h.f.a.network.ErrorMessages;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	
	public Context context = null;
	public List<NamedValue> items;
	
	public HistoryAdapter(Context context, List<NamedValue> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers must read items directly by position.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder = null;
		
		if (convertView == null) {
			holder = new HistoryViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.single_history_row, parent, false);
			
			holder.titleView = convertView.findViewById(R.id.txt_history_title_index);
			holder.detailView = convertView.findViewById(R.id.txt_history_detail_index);
			
			convertView.setTag(holder);
		} else {
			// A recycled view carries the holder set when it was inflated, so findViewById runs
			// only once per row view.
			holder = (HistoryViewHolder) convertView.getTag();
		}
		
		NamedValue item = this.items.get(position);
		
		holder.titleView.setText(item.name);
		
		String result = ErrorMessages.formatNumber(item.amount);
		// Adding the char to a String concatenates it as a space between the number and the unit.
		holder.detailView.setText(result + ' ' + item.unit);
		
		return convertView;
	}
	
	public class HistoryViewHolder {
		public TextView titleView;
		public TextView detailView;
	}
}
