/*
 * Wraps the Paper key-value store. Every helper except getBook passes an empty name and so works
 * on the default book.
 */
package br.com.bellalio.recarga.util;

import android.text.TextUtils;

import io.paperdb.Book;
import io.paperdb.Paper;

import java.util.List;

public class PaperDbUtils {

    public static Book getBook(String book) {
        // An empty or null name selects the default book, and any other name opens a separate
        // named book.
        return TextUtils.isEmpty(book) ? Paper.book() : Paper.book(book);
    }

    public static <T> T read(String key, T defaultValue){
        return getBook("").read(key, defaultValue);
    }

    public static <T> T read(String key){
        return getBook("").read(key);
    }

    public static <T> void write(String key, T value){
        getBook("").write(key, value);
    }

    public static void delete(String key){
        getBook("").delete(key);
    }

    public static boolean exists(String key) {
        return getBook("").exist(key);
    }

    public static void destroy(){
        // Deletes all data in the default book only; named books are kept.
        getBook("").destroy();
    }

    public static boolean isEmpty(){
        return getBook("").getAllKeys().isEmpty();
    }

    public static List<String> getAllKeys(){
        return getBook("").getAllKeys();
    }
}
