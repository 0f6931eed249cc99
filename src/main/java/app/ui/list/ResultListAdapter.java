/*
 * List adapter over two parallel string arrays that shows titles[i] as a row's title and
 * details[i] as its detail, recycling row views through a holder kept in the view tag.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;

public class ResultListAdapter extends BaseAdapter {
	
	public Context context = null;
	public String[] titles = null;
	public String[] details = null;
	
	public ResultListAdapter(Context context, String[] titles, String[] details) {
		this.context = context;
		this.titles = titles;
		this.details = details;
	}
	
	@Override
	public int getCount() {
		// The row count comes from titles only, so details must be at least as long or getView
		// throws ArrayIndexOutOfBoundsException.
		return titles.length;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns null for every position; the two arrays are the only source of row data.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder = null;
		
		if (convertView == null) {
			holder = new ResultViewHolder();
			
			// Inflating with attachToRoot set to false lets the list add the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.single_result_row, parent, false);
			
			holder.titleView = convertView.findViewById(R.id.txt_result_title_index);
			holder.detailView = convertView.findViewById(R.id.txt_result_detail_index);
			
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(titles[position]);
		holder.detailView.setText(details[position]);
		
		return convertView;
	}
	
	public class ResultViewHolder {
		public TextView titleView;
		public TextView detailView;
	}
}
