/*
 * Holds one news item and derives display values from it: a formatted publish time, a video ID
 * taken from the YouTube link, and a media-type code chosen by which link is set.
 */
package com.lorbefen.floatshuttle.data.model;

import android.text.TextUtils;

import com.lorbefen.floatshuttle.data.base.BaseModel;
import com.lorbefen.floatshuttle.utils.Common;

public class News extends BaseModel {

    public String author = "";
    public String photo = "unknown_photo";
    public String title;
    public String content;
    public String media_link;
    public String youtube_link;
    public String updated_at = "";
    public String created_at;
    public int comments_count = 0;
    public Boolean enabled;

    public String getTimeLabel() {
        if (TextUtils.isEmpty(created_at)) return "";
        // Parses created_at through Common, with null as the second argument, and reformats it as
        // "yyyy-MM-dd HH:mm"; a null or empty created_at gives "".
        return Common.getStringFromDate(Common.getDateFromString(created_at, null), "yyyy-MM-dd HH:mm");
    }

    public String getYoutubeVideoID() {
        // Takes the text after the first "v=" and cuts it at the first "&": "watch?v=abc&t=5"
        // gives "abc". Without "v=", or with nothing after it, the whole link comes back, because
        // split drops the trailing empty piece.
        if (youtube_link.contains("v=")) {
            String[] parts = youtube_link.split("v=");
            if (parts.length > 1) {
                String videoID = parts[1];
                if (videoID.contains("&")) {
                    String[] parts2 = videoID.split("&");
                    videoID = parts2[0];
                }
                return videoID;
            }
        }
        return youtube_link;
    }

    // Media type codes: 1001 photo, 1003 YouTube, 1000 none
    public int getMediaType() {
        // A photo link wins over a YouTube link when both are set.
        if (!TextUtils.isEmpty(media_link)) return 1001;
        else if (!TextUtils.isEmpty(youtube_link)) return 1003;
        else return 1000;
    }
}
