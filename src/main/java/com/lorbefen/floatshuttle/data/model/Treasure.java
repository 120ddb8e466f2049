/*
 * Local record holding two identifier strings beyond BaseLocalModel's state.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseLocalModel;

public class Treasure extends BaseLocalModel {
    public String business_id;

    public String airport_id;
}
