package com.alravo.client.activity.tools;

import java.util.ArrayList;

/**
 * The type parameter named Object hides java.lang.Object in this class. The class adds nothing to
 * ArrayList.
 */
public class MyArrayList<Object> extends ArrayList<Object>{
}
