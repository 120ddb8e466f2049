/*
 * A lazily created singleton data helper whose model class is User and whose API URL is the base
 * URL; getInstance is synchronized, so concurrent first calls share one instance.
 */
package com.lorbefen.floatshuttle.data.base;

import com.lorbefen.floatshuttle.data.model.User;
import com.lorbefen.floatshuttle.utils.Info;

public class TempHelper extends BaseLocalDataHelper {

    private static TempHelper instance;

    public static synchronized TempHelper getInstance() {
        if (instance == null) {
            instance = new TempHelper();
        }
        return instance;
    }

    private TempHelper() {
    }

    @Override
    protected Class getModelClass() {
        return User.class;
    }

    @Override
    protected String getApiUrl() {
        return Info.API_BASE_URL;
    }

}
