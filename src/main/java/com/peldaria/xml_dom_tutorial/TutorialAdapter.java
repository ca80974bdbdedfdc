package com.peldaria.xml_dom_tutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Supplies list rows from a string array: each string becomes one row whose lbltitle shows it, and
 * a row's position doubles as its id.
 */
public class TutorialAdapter extends BaseAdapter {

    private Context context;
    private String[] tutoriallist;
    MyWidgetContainer container;

    public TutorialAdapter(Context context, String[] tutoriallist) {
        this.context = context;
        this.tutoriallist = tutoriallist;
    }

    @Override
    public int getCount() {
        return tutoriallist.length;
    }

    @Override
    public Object getItem(int position) {
        return tutoriallist[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A fresh holder is made on every call but is kept only for a newly inflated row; a
        // recycled row reuses the holder stored in its tag, so findViewById runs once per row
        // view.
        container = new MyWidgetContainer();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tutorial_design, null);
            container.lbltitle = convertView.findViewById(R.id.lbltitle);
            convertView.setTag(container);
        } else
                container = (MyWidgetContainer ) convertView.getTag();
            // Runs for new and recycled rows alike, so a reused row always shows the text for its
            // new position.
            container.lbltitle.setText(tutoriallist[position]);

        return convertView;
    }

    class MyWidgetContainer {
        TextView lbltitle;
    }
}
