/*
 * An entity class that declares no fields or methods.
 */
package com.pribenor.shjdbbt.bean.db;

public class Book {
}
