/*
 * A record stored through Sugar ORM that holds the fields shared by local models: a server id in
 * m_id, a local_id, a status and four epoch-millisecond timestamps. init stamps a new record, copy
 * overwrites one record from another, and equals and hashCode identify records by server id alone.
 */
package com.lorbefen.floatshuttle.data.base;

import com.lorbefen.floatshuttle.utils.Common;
import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import java.io.Serializable;
import java.util.Date;

public class BaseLocalModel extends SugarRecord implements Serializable {

    @Unique
    public String m_id;
    public String local_id;

    public int status;

    public long added_at;
    public long changed_at;

    public long created_at;
    public long updated_at;

    public String getID() {
        return m_id;
    }

    public String getLocalID() {
        return local_id;
    }

    public void setID(String id) {
        this.m_id = id;
    }

    /**
     * The two clock reads are separate calls, so added_at and changed_at can differ by a
     * millisecond; created_at and updated_at are left untouched.
     */
    public void init() {
        local_id = Common.getUniqueID();
        added_at = System.currentTimeMillis();
        changed_at = System.currentTimeMillis();
    }

    /**
     * Copies only the seven fields declared in this class; fields a subclass adds keep their
     * values.
     */
    public void copy(BaseLocalModel newModel) {
        this.m_id = newModel.m_id;
        this.local_id = newModel.local_id;

        this.status = newModel.status;

        this.added_at = newModel.added_at;
        this.changed_at = newModel.changed_at;

        this.created_at = newModel.created_at;
        this.updated_at = newModel.updated_at;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        BaseLocalModel that = (BaseLocalModel) obj;
        // Requires a non-empty id on this side, so records with null or empty ids are equal only
        // when they are the same object.
        return (this.getID() != null && !this.getID().isEmpty() &&
                that.getID() != null && this.getID().equals(that.getID()));
    }

    /** Equal records share the id, so they share its hash; a record without one has its own. */
    @Override
    public int hashCode() {
        return getID() != null && !getID().isEmpty() ? getID().hashCode() : super.hashCode();
    }

    /** created_at, in epoch milliseconds, as a Date. */
    public Date getAddedAt() {
        return new Date(created_at);
    }
}
