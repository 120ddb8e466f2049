/*
 * Stores one comment on a news item, with its author as a nested user and numeric timestamps;
 * getTimeLabel turns created_at into an elapsed-time string through Common.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;
import com.lorbefen.floatshuttle.utils.Common;

public class NewsComment extends BaseModel {

    public long updated_at;
    public long created_at;
    public String comment;
    public String user_id;
    public String news_id;
    public User user;

    public String getTimeLabel() {
        return Common.getElapsedTimeString(created_at);
    }
}
