/*
 * Shows the FAQ list from two string arrays paired by index. Each question and answer becomes an
 * FAQ for the adapter, and the activity itself listens for item clicks.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.FAQ;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.FAQAdapter;

/** Questions and answers, from the app's resources. */
public class FAQActivity extends BaseNavigationActivity implements FAQAdapter.OnFAQItemInteractionListener {

    public static void open(Context context) {
        Intent intent = new Intent(context, FAQActivity.class);
        // The screen opens without a transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this routes item clicks to onFAQItemClicked.
        FAQAdapter adapter = new FAQAdapter(this);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        // answers must be at least as long as questions, or indexing throws.
        for (int i = 0; i < questions.length; i++) adapter.addData(new FAQ(questions[i], answers[i]));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Left empty, so a click does nothing beyond what the adapter does itself.
     */
    @Override
    public void onFAQItemClicked(FAQ item) {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_faq;
    }

    @Override
    protected String getViewTitle() {
        return "FAQs";
    }
}
