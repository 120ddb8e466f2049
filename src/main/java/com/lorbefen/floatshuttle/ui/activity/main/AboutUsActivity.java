/*
 * Fills a vertical list with About Us sections built from two string-array resources. Titles and
 * texts are paired by index, and each pair is wrapped in a News item for the adapter.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.AboutUsAdapter;

/** Who we are, from the app's resources. */
public class AboutUsActivity extends BaseNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutUsAdapter adapter = new AboutUsAdapter();
        String[] titles = getResources().getStringArray(R.array.about_us_titles);
        String[] texts = getResources().getStringArray(R.array.about_us_texts);
        // texts must have at least as many entries as titles; extra texts are ignored, and a
        // shorter array throws.
        for (int i = 0; i < titles.length; i++) {
            News section = new News();
            section.title = titles[i];
            section.content = texts[i];
            adapter.addNewsItem(section);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is filled before it is attached, so the list shows every section at once.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getViewTitle() {
        return "About Us";
    }
}
