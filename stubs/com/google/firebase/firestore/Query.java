/*
 * Stand-in for Firebase Firestore's Query (not served by Maven Central): filters and orders the
 * in-memory store's documents when get() runs, and answers with a completed Task.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collection;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<Object[]> orders = new ArrayList<>();

    Query(FirebaseFirestore firestore, String collection) {
        this.firestore = firestore;
        this.collection = collection;
    }

    private Query copy() {
        Query query = new Query(firestore, collection);
        query.filters.addAll(filters);
        query.orders.addAll(orders);
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[]{FieldPath.of(field.split("\\.")), value});
        return query;
    }

    public Query orderBy(FieldPath field, Direction direction) {
        Query query = copy();
        query.orders.add(new Object[]{field, direction});
        return query;
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        // Documents come in the order they were added, where Firestore orders by document id when
        // nothing else is given.
        for (Map.Entry<String, Map<String, Object>> doc : firestore.documents(collection).entrySet()) {
            if (matches(doc.getValue())) {
                documents.add(new DocumentSnapshot(doc.getValue()));
            }
        }
        for (int i = orders.size() - 1; i >= 0; i--) {
            final FieldPath field = (FieldPath) orders.get(i)[0];
            final boolean descending = orders.get(i)[1] == Direction.DESCENDING;
            Collections.sort(documents, new Comparator<DocumentSnapshot>() {
                @Override
                public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                    int order = compareValues(field.valueIn(a.data), field.valueIn(b.data));
                    return descending ? -order : order;
                }
            });
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private boolean matches(Map<String, Object> fields) {
        for (Object[] filter : filters) {
            Object value = ((FieldPath) filter[0]).valueIn(fields);
            // A filter on null matches nothing here, while Firestore's equality filter on null
            // matches fields that are null.
            if (value == null || compareValues(value, filter[1]) != 0) {
                return false;
            }
        }
        // Like Firestore, a document that lacks an ordered field is left out.
        for (Object[] order : orders) {
            if (((FieldPath) order[0]).valueIn(fields) == null) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Mixed types are ordered by class name here; Firestore uses its own fixed order of value
        // types.
        if (a.getClass() != b.getClass()) {
            return a.getClass().getName().compareTo(b.getClass().getName());
        }
        return ((Comparable) a).compareTo(b);
    }
}
