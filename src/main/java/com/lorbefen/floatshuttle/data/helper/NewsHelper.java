/*
 * Serves the news screens from one shared instance. It requests categories, paged news, the
 * comments for one item, and new comments, tagging each request with a code. Responses pass
 * through dealResponseObject, which first lets BaseDataHelper handle them, then refills the
 * categories or newsComments list or passes a created comment on through notifyParsedData. News
 * items are held in the inherited ITEMS and MORE_ITEMS lists, which the getters copy into typed
 * lists.
 */
package com.lorbefen.floatshuttle.data.helper;

import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.base.BaseModel;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.data.model.NewsCategory;
import com.lorbefen.floatshuttle.data.model.NewsComment;
import com.lorbefen.floatshuttle.utils.Info;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsHelper extends BaseDataHelper {
    private static NewsHelper instance;

    public ArrayList<NewsCategory> categories = new ArrayList<>();

    public static final int REQUEST_CATEGORY_LIST = 1101;
    public static final int REQUEST_GET_NEWS_COMMENTS = 1102;
    public static final int REQUEST_ADD_COMMENT = 1103;

    public ArrayList<NewsComment> newsComments = new ArrayList<>();

    public static synchronized NewsHelper getInstance() {
        if (instance == null) {
            instance = new NewsHelper();
        }
        return instance;
    }

    @Override
    protected Class getModelClass() {
        return News.class;
    }

    public void getCategories() {
        getRequestJSONObject(REQUEST_CATEGORY_LIST, Info.API_GET_NEWS_CATEGORIES, null, 0);
    }

    public void loadNewsList(boolean loadMore, String categoryID) {
        Map<String, String> params = new HashMap<>();
        // The page number comes from the items already held, by integer division: with a
        // REQUEST_LIMIT of 20, 45 items give 45 / 20 + 1 = 3. A first load always asks for page 1.
        int page = ITEMS.size() / REQUEST_LIMIT + 1;
        params.put("offset", loadMore ? String.valueOf(page) : "1");
        getRequestJSONArray(loadMore ? REQUEST_LIST_MORE : REQUEST_LIST, Info.API_GET_NEWS, params, 0);
    }

    public void loadNewsCommentList(String news_id) {
        Map<String, String> params = new HashMap<>();
        params.put("news_id", news_id);
        getRequestJSONObject(REQUEST_GET_NEWS_COMMENTS, Info.API_GET_NEWS_COMMENTS, params, 0);
    }

    public void createNewsComment(String news_id, String comment) {
        Map<String, String> params = new HashMap<>();
        // user_id is "" when no user is loaded in AuthHelper.
        params.put("user_id", AuthHelper.getUserID());
        params.put("news_id", news_id);
        params.put("comment", comment);

        postRequestJSONObject(REQUEST_ADD_COMMENT, Info.API_POST_NEWS_ADD_COMMENT, params, 0);
    }

    @Override
    public void dealResponseObject(int requestCode, int subCode, JSONObject jObject) throws JSONException, IOException {
        super.dealResponseObject(requestCode, subCode, jObject);
        switch (requestCode) {
            case REQUEST_CATEGORY_LIST:
                // Each list is cleared before it is refilled, so a reply replaces the previous
                // contents instead of adding to them.
                categories.clear();
                categories.addAll(LoganSquare.parseList(jObject.getString("data"), NewsCategory.class));
                break;
            case REQUEST_GET_NEWS_COMMENTS:
                newsComments.clear();
                newsComments.addAll(LoganSquare.parseList(jObject.getString("data"), NewsComment.class));
                break;
            case REQUEST_ADD_COMMENT:
                NewsComment comment = LoganSquare.parse(jObject.getString("data"), NewsComment.class);
                // A new comment is not added to newsComments; it is passed on together with its
                // request code.
                notifyParsedData(comment, REQUEST_ADD_COMMENT);
                break;
            default:
                break;
        }
    }

    public List<String> getCategoryLabels() {
        List<String> result = new ArrayList<>();
        for (NewsCategory category : categories) {
            result.add(category.title);
        }
        return result;
    }

    public List<News> getNewsList() {
        List<News> result = new ArrayList<>();
        // Each entry is cast to News, so an item of another BaseModel type in ITEMS throws
        // ClassCastException.
        for (BaseModel news : ITEMS) {
            result.add((News) news);
        }
        return result;
    }

    public List<News> getNewsMoreList() {
        List<News> result = new ArrayList<>();
        for (BaseModel news : MORE_ITEMS) {
            result.add((News) news);
        }
        return result;
    }
}
