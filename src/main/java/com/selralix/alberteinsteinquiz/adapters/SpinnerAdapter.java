/*
 * Supplies string values to a spinner. ArrayAdapter itself builds the closed view from
 * spinner_main_item, while getDropDownView inflates spinner_dropdown_item rows for the open list.
 */
package com.selralix.alberteinsteinquiz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selralix.alberteinsteinquiz.R;

import java.util.List;

/**
 * Spinner rows for the answer values: spinner_main_item for the chosen row and
 * spinner_dropdown_item for the open list.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, List<String> data) {
        // The text view id tells ArrayAdapter where in spinner_main_item each string goes.
        super(context, R.layout.spinner_main_item, R.id.spinner_main_text, data);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A reused dropdown row is kept, and only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.spinner_dropdown_text);
        text.setText(getItem(position));
        return convertView;
    }
}
