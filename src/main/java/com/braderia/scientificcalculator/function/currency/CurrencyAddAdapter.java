/*
 * Shows a searchable list of currency entries under group headers and lets the user tick which
 * ones to use, keeping between 2 and 10 ticked. Two lists are kept: a private master copy and the
 * displayed list, which is the very list object passed to the constructor. filter rebuilds the
 * displayed list from the master, and clicks go through setChecked. Both lists hold the same entry
 * objects, so a tick made through the displayed list is also seen by numberItemChecked, which
 * counts over the master. An entry with an empty label is drawn as a group header, any other as a
 * currency row.
 */
package com.braderia.scientificcalculator.function.currency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.braderia.scientificcalculator.R;
import com.bumptech.glide.Glide;

import model.FunctionEntry;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAddAdapter extends RecyclerView.Adapter<CurrencyAddAdapter.ViewHolder> {
    /**
     * Master list that filter reads from; holds the same entries as the caller's list but is its
     * own ArrayList.
     */
    private List<FunctionEntry> currencyList;
    /**
     * Displayed rows; this is the caller's list itself, so filter clears and refills that list in
     * place.
     */
    private List<FunctionEntry> currencyListFilter;
    private Context context;

    private static final int TYPE_GROUP = 0;     // group header row
    private static final int TYPE_CURRENCY = 1;     // currency row

    /**
     * Copies the given entries into the master before any filtering can clear the shared list.
     */
    public CurrencyAddAdapter(List<FunctionEntry> currencyList, Context context) {
        this.currencyListFilter = currencyList;
        this.context            = context;
        this.currencyList       = new ArrayList<>();
        this.currencyList.addAll(currencyList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private TextView txtGroup;
        private ImageView imgFlag;
        private ImageView imgCheck;


        public ViewHolder(View view){
            super(view);
            imgFlag         = view.findViewById(R.id.img_flag);
            imgCheck        = view.findViewById(R.id.img_check);
            txtName         = view.findViewById(R.id.txt_currency_name);
            txtGroup        = view.findViewById(R.id.txt_group_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // getAdapterPosition() returns NO_POSITION (-1) while a change is pending, and
                    // setChecked would then fail on get(-1). Header rows drop this listener in
                    // onCreateViewHolder.
                    if (position == RecyclerView.NO_POSITION) return;
                    setChecked(position);
                }
            });
        }
    }

    /**
     * Rebuilds the displayed rows from the master: empty text restores every entry; otherwise it
     * keeps entries whose expression or title contains the text, ignoring case. Group headers pass
     * only if their own text matches.
     */
    public void filter(String text){
        String textLc       = text.toLowerCase();
        currencyListFilter.clear();
        if (text.length() == 0) {
            currencyListFilter.addAll(currencyList);
        }else {
            for (FunctionEntry entry : currencyList) {
                String expression   = entry.expression.toLowerCase();
                String title        = entry.title.toLowerCase();
                if (expression.contains(textLc) || title.contains(textLc)){
                    currencyListFilter.add(entry);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * that method return how many items checked on list
     * @return num checked
     */
    public int numberItemChecked(){
        // Counts ticks over the master, not the filtered rows, so hidden ticked entries still
        // count toward the limits.
        int num = 0;
        for (FunctionEntry entry : currencyList){
            if (entry.enabled) num++;
        }
        return num;
    }


    /**
     * Group headers and currency rows use different layouts, chosen by getItemViewType.
     */
    @Override
    public CurrencyAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (type == TYPE_GROUP){
            itemView = inflater.inflate(R.layout.fragment_currency_converter_add_group, parent, false);
            itemView.setClickable(false);
        }else {
            itemView = inflater.inflate(R.layout.fragment_currency_converter_add, parent, false);
        }
        ViewHolder holder = new ViewHolder(itemView);
        // A header row keeps no click listener, so tapping it does not tick the header itself.
        if (type == TYPE_GROUP) itemView.setOnClickListener(null);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Header rows only have a group name view, so just the expression is set there; the name,
        // flag and check are set only for currency rows.
        if (currencyListFilter.get(position).label.isEmpty()){
            viewHolder.txtGroup.setText(currencyListFilter.get(position).expression);
        }else {
            viewHolder.txtName.setText(currencyListFilter.get(position).toString());
            // The description field holds what Glide loads as the flag image.
            Glide.with(context).load(currencyListFilter.get(position).description).into(viewHolder.imgFlag);
            boolean checked     = currencyListFilter.get(position).enabled;
            if (checked){
                viewHolder.imgCheck.setVisibility(View.VISIBLE);
            }else {
                viewHolder.imgCheck.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Replaces the master only; the displayed rows stay as they are until filter runs again.
     */
    public void setList(ArrayList<FunctionEntry> itemEntries){
        currencyList.clear();
        currencyList.addAll(itemEntries);
    }

    @Override
    public int getItemCount() {
        return currencyListFilter.size();
    }

    /**
     * Toggles the tick on the displayed row at this position, keeping the total count in range.
     * For example, with 2 ticked, unticking one would leave 1, so a toast is shown and nothing
     * changes. With 10 ticked, ticking another is refused in the same way.
     */
    public void setChecked(int position){
        boolean checked = currencyListFilter.get(position).enabled;
        if (checked){
            if (numberItemChecked() <= 2){
                Toast.makeText(context,
                        "You need a minimum of 2 currencies in the list.", Toast.LENGTH_SHORT).show();
            }else {
                currencyListFilter.get(position).enabled = false;
            }
        }else {
            if (numberItemChecked() >= 10){
                Toast.makeText(context,
                        "Your maximum of 10 currencies have been selected.", Toast.LENGTH_SHORT).show();
            }else {
                currencyListFilter.get(position).enabled = true;
            }
        }
        // Redraws the row even when the change was refused; the check mark then stays as it was.
        notifyItemChanged(position);
    }

    /**
     * An empty label marks a group header.
     */
    @Override
    public int getItemViewType(int position) {
        String group    = currencyListFilter.get(position).label;
        if (group.isEmpty()) return TYPE_GROUP;
        return TYPE_CURRENCY;
    }


}
