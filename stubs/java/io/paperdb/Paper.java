/*
 * Stand-in for Paper (io.paperdb:paperdb), a key-value store that the registry here does not
 * serve. Same calls as the library (book(), book(name)); the books keep their values in memory for
 * the life of the process instead of in files.
 */
package io.paperdb;

import java.util.HashMap;
import java.util.Map;

public class Paper {

    private static final Map<String, Book> BOOKS = new HashMap<>();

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
