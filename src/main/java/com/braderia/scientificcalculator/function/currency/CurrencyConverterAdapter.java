/*
 * Shows the chosen currencies as cards, with the first row acting as the input currency that every
 * other rate is shown against. A row drawn as selected shows its first-row layout; binding marks
 * the entry at index 0 as selected. Tapping another row moves that entry to the top and redraws it
 * there. The registered listener is then told 0 if the top row was tapped and 1 if a row moved.
 */
package com.braderia.scientificcalculator.function.currency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.braderia.scientificcalculator.R;
import com.bumptech.glide.Glide;

import model.FunctionEntry;
import h.f.a.network.ErrorMessages;

import java.util.List;

public class CurrencyConverterAdapter extends RecyclerView.Adapter<CurrencyConverterAdapter.ViewHolder> {
    private static final String TAG = "CurrencyConverterAdapte";
    private List<FunctionEntry> currencyList;
    private Context context;
    /**
     * Position of the most recent tapped row, read from the holder when the tap happens.
     */
    private int lastClickedPosition = 0;


    /**
     * Keeps the caller's list itself; handleItemClick reorders it in place.
     */
    public CurrencyConverterAdapter(List<FunctionEntry> currencyList, Context context) {
        this.currencyList = currencyList;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lnFirstRow;
        private LinearLayout lnRow;
        private ImageView imgFlag;
        private TextView txtName;
        private TextView txtNameFirst;
        private TextView txtValue;
        private TextView txtValueFirst;
        private TextView txtAcronym;
        private TextView txtAcronymFirst;
        private TextView txtRateToInputCurrency;
        private CardView cvCurrency;
        private FunctionEntry item;

        public ViewHolder(View view) {
            super(view);
            lnFirstRow = view.findViewById(R.id.ln_first_row);
            lnRow = view.findViewById(R.id.ln_row);
            imgFlag = view.findViewById(R.id.img_converter_flag);
            txtName = view.findViewById(R.id.txt_converter_currency_name);
            txtNameFirst = view.findViewById(R.id.txt_currency_first_name);
            txtValue = view.findViewById(R.id.txt_input_currency_value);
            txtValueFirst = view.findViewById(R.id.txt_currency_value);
            txtAcronym = view.findViewById(R.id.txt_acronym);
            txtAcronymFirst = view.findViewById(R.id.txt_accroym_first);
            txtRateToInputCurrency = view.findViewById(R.id.txt_rate_to_input_currency);
            cvCurrency = view.findViewById(R.id.cv_currency);
        }
    }


    /**
     * Reads the position at tap time, not at bind time, so a recycled or moved holder still acts
     * on its current row.
     */
    public void handleItemClick(ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        lastClickedPosition = position;
        if (lastClickedPosition == 0) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(0);
            }
        } else {
            // The old top entry loses its selected flag before it is pushed down to row 1.
            currencyList.get(0).selected = false;
            FunctionEntry clickedItem = currencyList.get(lastClickedPosition);
            // Inserting at 0 shifts every entry down by one, so the old copy now sits at position
            // + 1. For example, tapping row 3 of [A,B,C,D,E] gives [D,A,B,C,D,E], and removing
            // index 4 leaves [D,A,B,C,E].
            currencyList.add(0, clickedItem);

            // Delete old item
            currencyList.remove(lastClickedPosition + 1);
            currencyList.get(0).selected = true;

            // Notify the move and the changed rows
            notifyItemMoved(lastClickedPosition, 0);
            // Row 0 is the new top and row 1 the old top, so both must be redrawn with their new
            // selected layout.
            notifyItemChanged(0);
            notifyItemChanged(1);

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(1);
            }
        }
    }

    @Override
    public CurrencyConverterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        itemView = inflater.inflate(R.layout.item_currency_converter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Forces the top entry to be selected on every bind, so row 0 always shows the first-row
        // layout.
        currencyList.get(0).selected = true;
        holder.item = currencyList.get(position);

        if (holder.item.selected) {
            holder.cvCurrency.setCardBackgroundColor(
                    context.getResources().getColor(R.color.colorSurface));
            holder.lnFirstRow.setVisibility(View.VISIBLE);
            holder.lnRow.setVisibility(View.GONE);
        } else {
            holder.cvCurrency.setCardBackgroundColor(
                    context.getResources().getColor(R.color.colorSurfaceLight));
            holder.lnFirstRow.setVisibility(View.GONE);
            holder.lnRow.setVisibility(View.VISIBLE);
        }

        holder.txtName.setText(holder.item.expression);
        holder.txtNameFirst.setText(holder.item.expression);

        holder.txtAcronym.setText(holder.item.title);
        holder.txtAcronymFirst.setText(holder.item.title);

        // Builds the rate line against the current top currency, for example "1 <title> =
        // <formatted rangeEnd> <top title>".
        String text
                = "1 " +
                holder.item.title +
                " = " +
                ErrorMessages.formatNumber(holder.item.rangeEnd) + " " +
                currencyList.get(0).title;
        holder.txtRateToInputCurrency.setText(text);

        // stepSize is the amount shown for each row; the plain row adds the title after it, while
        // the first row shows only the number.
        text = ErrorMessages.formatNumber(holder.item.stepSize);
        holder.txtValue.setText(text + " " + holder.item.title);
        holder.txtValueFirst.setText(text);

        Glide.with(context).load(holder.item.description).into(holder.imgFlag);

        // Sets the listener again on each bind; it captures the holder, and handleItemClick asks
        // it for its current position.
        holder.itemView.setOnClickListener((v) -> handleItemClick(holder, v));
    }

    @Override
    public int getItemCount() {
        return currencyList.size();
    }

    /**
     * Receives 0 when the top row is tapped and 1 after a tapped row has been moved to the top.
     */
    public interface OnItemClickListener {
        void onItemClick(int tag);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
