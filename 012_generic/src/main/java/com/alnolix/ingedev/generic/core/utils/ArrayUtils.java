/*
 * Static helpers that retype raw or loosely typed collections and arrays as generic ones. The cast
 * helpers copy nothing, while castArray and toArray build new arrays whose runtime element type
 * comes from a Class argument.
 */
package com.alnolix.ingedev.generic.core.utils;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class ArrayUtils {


	@SuppressWarnings("unchecked")
	public static <T> List<T> castList( List list ) {
		return list;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> Collection<T> castCollection(Collection collection) {
		return (Collection<T>) collection;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> Set<T> castSet(Set set) {
		return (Set<T>) set;
	}
	
	
	@SuppressWarnings("unchecked")
	public static <T> List<T> castArrayIntoList(Object[] array) {
		// Arrays.asList gives a fixed-size list backed by the given array, so writes through the
		// list change the array.
		return (List<T>) Arrays.asList(array);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T[] castArray(Object[] array, Class<T> elementClass) {
		// The new array has elementClass as its runtime component type, so arraycopy throws
		// ArrayStoreException for an element of another type.
		T[] arrayT = (T[]) Array.newInstance(elementClass, array.length);
		System.arraycopy(array, 0, arrayT, 0, array.length);
		return arrayT;
	}

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(
            Collection<? extends T> collection, Class<T> arrayType) {
        return (T[]) collection
                .toArray((T[]) Array.newInstance(arrayType, collection.size()));
    }	
	
}
