// Stand-in for Paper (io.paperdb:paperdb, a key/value store on files), which the registry does not
// serve: the calls the recharge module makes (book(), book(name)), kept in memory for the process.
package io.paperdb;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Paper {

    private static final Map<String, Book> BOOKS = new HashMap<>();

    public static void init(Context context) {
    }

    public static Book book() {
        return book("io.paperdb");
    }

    public static synchronized Book book(String name) {
        Book book = BOOKS.get(name);
        if (book == null) {
            book = new Book();
            BOOKS.put(name, book);
        }
        return book;
    }
}
