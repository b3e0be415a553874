package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal's query (LitePal is not served): the first condition is the WHERE clause,
 * the others its bound arguments.
 */
public final class FluentQuery {
    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String table = LitePal.table(modelClass);
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePal.database().query(table, null, selection, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                list.add(LitePal.read(modelClass, cursor));
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as IllegalStateException here, unlike LitePal, which
            // wraps query failures in its own LitePalSupportException.
            throw new IllegalStateException(e);
        }
        return list;
    }
}
