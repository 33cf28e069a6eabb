// Stand-in for com.elfin.jsonparse.JsonObjectParse (JSON-to-bean mapper): a new bean with its String fields set from the keys of the same name.
package com.elfin.jsonparse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectParse {
	private Object obj;

	public JsonObjectParse(String json, Class<?> c) throws JSONException {
		JSONObject jsonObj = new JSONObject(json);
		try {
			obj = c.getDeclaredConstructor().newInstance();
			for (Class<?> k = c; k != Object.class; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					String name = f.getName();
					if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())
							&& jsonObj.has(name) && !jsonObj.isNull(name)) {
						f.setAccessible(true);
						f.set(obj, jsonObj.getString(name));
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public Object getObj() {
		return obj;
	}
}
