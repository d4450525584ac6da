/*
 * Wraps any Java value in a tagged node, where 类型 names the kind and 值 holds the value. Maps and
 * lists are converted recursively, so every nested value is itself a MyObj. A list is stored as a
 * HashMap keyed by Integer index plus a "长度" entry holding its size, which lets getF walk lists
 * and maps the same way. On an initialised node, readers fall back to a "null" node, zero, false,
 * null or an empty array instead of failing on the wrong kind.
 */
package com.Dalnolix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MyObj {

	/**
	 * Holds the raw scalar or byte array, or, for "map" and "arr", a HashMap whose values are
	 * MyObj nodes.
	 */
	public Object 值;
	/**
	 * One of "str", "int", "long", "double", "boo", "null", "bytes", "arr" or "map". It stays null
	 * after the no-argument constructor until initF runs, and every reader calls equals on it.
	 */
	public String 类型;

	public MyObj() {
	}

	/**
	 * A MyData argument is unwrapped to its first content element, and any other value, null
	 * included, goes straight to initF.
	 */
	public MyObj(Object obj) {
		if (obj instanceof MyData) {
			MyData mo = (MyData) obj;
			this.initF(mo.content.get(0));
		} else {

			this.initF(obj);
		}
	}

	/**
	 * True only for "arr" and "map", the two tags whose 值 is a HashMap of MyObj.
	 */
	private boolean isComplexType() {
		return !类型.equals("str") && !类型.equals("int") &&
				!类型.equals("long") && !类型.equals("double") && !类型.equals("boo") && !类型.equals("null")
				&& !类型.equals("bytes");
	}

	/**
	 * A scalar node or a missing key yields a fresh "null" node rather than null, so
	 * getF("a").getString() returns null instead of throwing. For an "arr" node, the name must be
	 * an Integer index to match the stored keys.
	 */
	public MyObj getF(Object name) {
		MyObj mobj;
		if (!this.isComplexType()) {
			mobj = new MyObj();
			mobj.initF((Object) null);
		} else {
			Map<Object, Object> map = null;
			map = (Map<Object, Object>) this.值;
			Object object = map.get(name);
			if (object == null) {
				object = new MyObj(null);
			}
			mobj = (MyObj) object;
		}
		return mobj;
	}

	/**
	 * A missing key at any level gets the "null"-typed fallback.
	 */
	public MyObj getF(Object name, Object name2) {
		MyObj mobj;
		if (!this.isComplexType()) {
			mobj = new MyObj();
			mobj.initF((Object) null);
		} else {
			MyObj m = this.getF(name);
			mobj = m.getF(name2);
		}
		return mobj;
	}

	public MyObj getF(Object name, Object name2, Object name3) {
		MyObj mobj;
		if (!this.isComplexType()) {
			mobj = new MyObj(null);
		} else {
			MyObj m = this.getF(name);
			mobj = m.getF(name2, name3);
		}
		return mobj;
	}

	public MyObj getF(Object name, Object name2, Object name3, Object name4) {
		MyObj mobj;
		if (!this.isComplexType()) {
			mobj = new MyObj(null);
		} else {
			MyObj m = this.getF(name);
			mobj = m.getF(name2, name3, name4);
		}
		return mobj;
	}

	// 上面是弱类型结构访问,暂时只支持HashMap
	// TODO 暂时不用考虑Array
	public void setF(Object key, MyObj obj) {
		// Expects a "map" or "arr" node, because 值 is cast to a Map; on a scalar node the cast
		// fails.
		this.isComplexType();
		Map<Object, Object> map = null;
		map = (Map<Object, Object>) this.值;
		map.put(key, obj);
	}

	/**
	 * Reads the size from the "长度" entry that initF writes, and returns 0 for any non-array node.
	 */
	public int getLength() {
		if (this.类型.equals("arr")) {
			return this.getF("长度").getInt();
		} else {
			return 0;
		}
	}

	public boolean isNULL() {
		return this.类型.equals("null");
	}

	// 以下是初始化

	public void initF(Object obj) {
		if (obj instanceof Long) {
			类型 = "long";
		} else if (obj instanceof Integer) {
			类型 = "int";
		} else if (obj instanceof Double) {
			类型 = "double";
		} else if (obj instanceof Boolean) {
			类型 = "boo";
		} else if (obj instanceof String) {
			类型 = "str";
		} else if (obj instanceof List || obj instanceof ArrayList) {// 如果是List
			类型 = "arr";

			HashMap<Object, Object> map = new HashMap<Object, Object>();
			java.util.List<Object> newobj = (java.util.List<Object>) obj;
			for (int i = 0; i < newobj.size(); i++) {
				Object myObj = newobj.get(i);
				MyObj temp = new MyObj();
				temp.initF(myObj);
				map.put(i, temp);
			}
			map.put("长度", new MyObj(newobj.size()));
			this.值 = map;
			return;
		} else if (obj == null) {
			类型 = "null";
		} else if (obj instanceof Map) {
			类型 = "map";
			HashMap<Object, Object> map = new HashMap<Object, Object>();
			Map<Object, Object> newobj = (Map<Object, Object>) obj;
			Iterator iter = newobj.keySet().iterator();
			while (iter.hasNext()) {
				Object key = iter.next(); // 指向下一个键值对
				Object myObj = newobj.get(key);
				// Original keys are kept as-is, and each value goes through the constructor, so a
				// nested MyData value is unwrapped to its first element.
				MyObj temp = new MyObj(myObj);
				map.put(key, temp);
			}
			this.值 = map;
			return;
		} else {
			// Unrecognised objects keep their value in 值 under the "null" tag.
			if (obj instanceof byte[]) {
				this.类型 = "bytes";
			} else {
				this.类型 = "null";
			}
		}

		this.值 = obj;
	}

	/**
	 * Chosen only when the argument's static type is byte[]; the Object overload reaches the same
	 * tag through its instanceof check.
	 */
	public void initF(byte[] b) {
		this.类型 = "bytes";
		this.值 = b;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof MyObj) {
			MyObj d2 = (MyObj) obj;
			if (d2.类型 != this.类型) {
				return false;
			}
			return Objects.deepEquals(d2.值, this.值);
		} else if (obj instanceof Double) {
			if (this.类型.equals("double")) {
				return ((Double) obj).equals((Double) this.值);
			}
		} else if (obj instanceof Integer) {
			if (this.类型.equals("int")) {
				return ((Integer) obj).equals((Integer) this.值);
			}
		} else if (obj instanceof Boolean) {
			if (this.类型.equals("boo")) {
				return ((Boolean) obj).equals((Boolean) this.值);
			}
		} else if (obj instanceof String) {
			if (this.类型.equals("str")) {
				return ((String) obj).equals((String) this.值);
			}
		} else if (obj instanceof List) {

		} else if (obj == null) {
			if (this.类型.equals("null")) {
				return true;
			} else {
				return false;
			}
		} else if (obj instanceof Map) {

		}
		return false;
	}

	/**
	 * Doubles are truncated toward zero, so 3.9 gives 3 and -2.7 gives -2. "long" and every other
	 * tag give 0.
	 */
	public int getInt() {
		if (this.类型.equals("int")) {
			return (int) this.值;
		} else if (this.类型.equals("double")) {
			double newD = (double) this.值;
			return (int) newD;// 删除.0
		}
		else {
			return 0;
		}

	}

	public Double getDouble() {
		if (this.类型.equals("double")) {
			return (Double) this.值;
		} else if (this.类型.equals("int")) {
			int newD = (int) this.值;
			return (double) newD;
		}
		return 0.0;
	}

	/**
	 * Numbers are rendered with Integer.toString or Double.toString, so a double 5.0 becomes
	 * "5.0". Any other tag, "long" included, gives null.
	 */
	public String getString() {
		if (this.类型.equals("str")) {
			return (String) this.值;
		} else if (this.类型.equals("int")) {
			int newD = (int) this.值;
			return Integer.toString(newD);
		} else if (this.类型.equals("double")) {
			double newD = (double) this.值;
			return Double.toString(newD);
		} else {
			return null;
		}
	}

	public Boolean getBoolean() {
		if (this.类型.equals("boo")) {
			return (Boolean) this.值;
		} else {// 默认false
			return false;
		}
	}

	public HashMap getMap() {
		if (this.类型.equals("map")) {
			return (HashMap) this.值;
		} else {
			return null;
		}
	}

	/**
	 * Builds a new list on each call, holding the element nodes in index order from 0 up to 长度
	 * minus 1.
	 */
	public java.util.ArrayList getList() {
		if (this.类型.equals("arr")) {
			ArrayList<Object> newlis = new ArrayList<Object>();
			int L = this.getLength();
			for (int i = 0; i < L; i++) {
				newlis.add(this.getF(i));
			}
			return newlis;
		} else {
			return null;
		}
	}

	/**
	 * A node of any other kind gives a new empty array, never null.
	 */
	public byte[] getBytes() {
		if (this.类型.equals("bytes")) {
			return (byte[]) this.值;
		} else {
			byte[] b = new byte[0];
			return b;
		}
	}

}
