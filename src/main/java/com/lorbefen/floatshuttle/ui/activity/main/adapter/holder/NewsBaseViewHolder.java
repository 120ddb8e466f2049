/*
 * Binds one News item to a text row and is the base for the image, video and YouTube rows, which
 * inflate their own layouts but hand them to this constructor. The constructor looks up the shared
 * views by id. bindData stores the item and fills in the author, comment count, title, time and
 * HTML content, then uses the adapter's type to choose between a full, link-clickable body and a
 * three-line preview.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter.holder;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.AboutUsAdapter;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.NewsDetailAdapter;
import com.jq.avatar_library.AvatarView;

public class NewsBaseViewHolder extends RecyclerView.ViewHolder {
    public final View mView;
    /**
     * The row's root view, whereas mView is the child with id container.
     */
    public final View parentView;
    public final AvatarView imageAvatar;
    public final TextView textAddedAt;
    public final TextView textTitle;
    public final TextView textContent;
    public final TextView textUsername;
    public final TextView textCommentsCount;

    public News mItem;


    public static NewsBaseViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_news_text, parent, false);
        return new NewsBaseViewHolder(view);
    }

    public NewsBaseViewHolder(View view) {
        super(view);

        parentView = view;

        mView = view.findViewById(R.id.container);

        imageAvatar = view.findViewById(R.id.imageAvatar);
        textUsername = view.findViewById(R.id.textUsername);
        textAddedAt = view.findViewById(R.id.textAddedAt);
        textTitle = view.findViewById(R.id.textTitle);
        textCommentsCount = view.findViewById(R.id.textCommentsCount);
        textContent = view.findViewById(R.id.textContent);
    }

    /**
     * Subclasses call this first and then read mItem for their media.
     */
    public void bindData(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, News item) {

        mItem = item;

        // Tagging the root with this holder lets code that only has the row view reach the holder
        // and its item.
        parentView.setTag(this);

        // Author name and avatar come from a non-empty author. Otherwise they are blank, and the
        // row keeps nothing of the item it showed before.
        if (!TextUtils.isEmpty(mItem.author)) {
            textUsername.setText(mItem.author);
            imageAvatar.setImageWithText(mItem.photo, mItem.author, mItem.getID(), 25, -1);
        } else {
            textUsername.setText("");
            imageAvatar.setImageWithText(null, "", mItem.getID(), 25, -1);
        }
        // Prepending an empty string turns the count into text, so 12 is shown as "12".
        textCommentsCount.setText("" + mItem.comments_count);
        textTitle.setText(mItem.title);
        // An empty or null time label hides textAddedAt, so the row leaves no space for it.
        if (!TextUtils.isEmpty(mItem.getTimeLabel())) {
            textAddedAt.setText(mItem.getTimeLabel());
            textAddedAt.setVisibility(View.VISIBLE);
        } else {
            if(textAddedAt!=null){
                textAddedAt.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(mItem.content)) {
            textContent.setVisibility(View.VISIBLE);
            // API 24 and up use the two-argument fromHtml with compact mode; older versions only
            // have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textContent.setText(Html.fromHtml(mItem.content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                textContent.setText(Html.fromHtml(mItem.content));
            }
            // The detail and About Us adapters show the whole body and hide the comment count, and
            // LinkMovementMethod makes links in the parsed HTML clickable. Every other adapter
            // gets a three-line preview that ends in an ellipsis.
            if(adapter instanceof NewsDetailAdapter
            || adapter instanceof AboutUsAdapter){
                if(textCommentsCount!=null) {
                    textCommentsCount.setVisibility(View.GONE);
                }
                textContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            else {
                textContent.setMaxLines(3);
                textContent.setEllipsize(TextUtils.TruncateAt.END);
            }

        } else {
            textContent.setVisibility(View.GONE);
        }

    }

}
