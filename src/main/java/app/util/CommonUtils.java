/*
 * Static helpers with no state: a connectivity check, integer arithmetic, and short routines that
 * join strings, append to a caller's StringBuilder, or pass assembled values on to other calls.
 * Helpers that take a StringBuilder append to it, so the caller's builder changes as well as the
 * returned text. Where an int is passed to new StringBuilder(int), it only sets the starting
 * capacity and never appears in the text; a negative value throws NegativeArraySizeException.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.a.d.o.q;
import c.c.b.a.g.a.mw1;
import c.c.d.p.o0.k;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {
    /**
     * Whether the active network is connected; no active network counts as offline.
     */
    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The product is divided with truncation, then index is added: (3, 5, 2, 1) gives 15 / 2 = 7,
     * plus 1 = 8. A base of 0 throws ArithmeticException, and the product can overflow int before
     * the division.
     */
    public static int scaleAndOffset(int view, int expanded, int base, int index) {
        return (view * expanded) / base + index;
    }

    /**
     * A null key becomes the text "null" through String.valueOf, so (null, 2) gives 6 rather than
     * throwing.
     */
    public static int lengthWithOffset(String key, int offset) {
        return String.valueOf(key).length() + offset;
    }

    /**
     * Only q.c receives tag and throwable; the returned RemoteException carries no message or
     * cause, and the caller decides whether to throw it.
     */
    public static RemoteException logAndCreateRemoteException(String tag, Throwable throwable) {
        q.c(tag, throwable);
        return new RemoteException();
    }

    /**
     * The binder has to be read before recycle(); after this call the parcel goes back to the pool
     * and must not be used.
     */
    public static c.c.b.a.e.a_2 readBinderInterface(Parcel parcel) {
        c.c.b.a.e.a_2 decorated = c.c.b.a.e.a_2.a_3.a(parcel.readStrongBinder());
        parcel.recycle();
        return decorated;
    }

    /**
     * The class name and lastPoint are appended to the caller's builder before k.a is called, so
     * previousPoint keeps that text afterwards; a null backoffMultiplier throws
     * NullPointerException.
     */
    public static RuntimeException buildRuntimeException(Object backoffMultiplier, StringBuilder previousPoint, String lastPoint, k.c_2 code) {
        previousPoint.append(backoffMultiplier.getClass().getName());
        previousPoint.append(lastPoint);
        return k.a(code, previousPoint.toString());
    }

    public static String buildStringWithCapacity(int capacity, String initial, int value) {
        return new StringBuilder(capacity).append(initial).append(value).toString();
    }

    public static String buildStringBuilderText(int capacity, String content, int blockCount, String connector, int maxTallyHits) {
        return new StringBuilder(capacity).append(content).append(blockCount).append(connector).append(maxTallyHits).toString();
    }

    /**
     * blockCount is only the capacity, so (8, "a", "b") gives "ab".
     */
    public static String buildStringTwoParts(int blockCount, String connector, String maxTallyHits) {
        return new StringBuilder(blockCount).append(connector).append(maxTallyHits).toString();
    }

    public static String buildStringThreeParts(int blockCount, String connector, String maxTallyHits, String id) {
        return new StringBuilder(blockCount).append(connector).append(maxTallyHits).append(id).toString();
    }

    public static String appendExceptionLabel(RecyclerView exceptionLabel, StringBuilder stringBuilder) {
        stringBuilder.append(exceptionLabel.toString());
        return stringBuilder.toString();
    }

    public static String appendMessageAndKey(c.c.f.a.a_2 key, StringBuilder stringBuilder) {
        stringBuilder.append(key.m());
        stringBuilder.append(key.k());
        return stringBuilder.toString();
    }

    public static String concatFragment(String type, Fragment fragment, String fileSize) {
        return type + fragment + fileSize;
    }

    public static String concatTwo(String data, String mimeType) {
        return data + mimeType;
    }

    public static String concatThree(String mimeType, String categoryId, String docId) {
        return mimeType + categoryId + docId;
    }

    public static String appendPair(StringBuilder stringBuilder, String mData, String info) {
        stringBuilder.append(mData);
        stringBuilder.append(info);
        return stringBuilder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder stringBuilder, String exceptionMsg) {
        stringBuilder.append(parser.getPositionDescription());
        stringBuilder.append(exceptionMsg);
        return stringBuilder.toString();
    }

    public static StringBuilder buildStringBuilder(int blockCount, String content, String connector, String name, String alias) {
        // Returned as a builder, not a String, so the caller can keep appending.
        return new StringBuilder(blockCount).append(content).append(connector).append(name).append(alias);
    }

    public static StringBuilder newStringBuilder(String content) {
        return new StringBuilder().append(content);
    }

    public static void checkCondition(int cardHeight, String criteria, int maxTallyHits, boolean tokenValue) {
        q.c(tokenValue, new StringBuilder(cardHeight).append(criteria).append(maxTallyHits).toString());
    }

    /**
     * SparseArray.put replaces any pair already stored under key.
     */
    public static void putPair(String first, String second, SparseArray pairs, int key) {
        pairs.put(key, new Pair(first, second));
    }

    /**
     * If either q.a call throws, categories is left unchanged; a subId already present keeps its
     * place in the LinkedHashMap order and only has its value replaced.
     */
    public static void putValidated(String name, String username, mw1 expMon, String errMessage, LinkedHashMap categories, String subId, mw1 category) {
        q.a(name, username);
        q.a(expMon, errMessage);
        categories.put(subId, category);
    }

    /**
     * title is used as the log tag; the fragment's text stays appended to contentDetail after the
     * call.
     */
    public static void logFragment(StringBuilder contentDetail, Fragment e, String title) {
        contentDetail.append(e);
        Log.d(title, contentDetail.toString());
    }

    public static String buildStringWithCapacityFour(int blockCount, String content, String connector, String name, String alias) {
        return new StringBuilder(blockCount).append(content).append(connector).append(name).append(alias).toString();
    }

    public static String concatWithInt(String text, int number) {
        return text + number;
    }
}
