/*
 * Converts objects to and from JSON text with one shared Jackson ObjectMapper, rethrowing Jackson
 * and I/O failures as RuntimeException.
 */
package net.zenraro.raptor.gass.support.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonUtil {

	private static ObjectMapper mapper = new ObjectMapper();
	
	/**
	 * Serializes obj to a JSON string; parseObject does the reverse.
	 */
	public static String parseJson(Object obj){
		try {
			return mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			throw new RuntimeException(e);
		} 
	}
	
	public static <T> T parseObject(String json, Class<T> cls){
		try {
			return mapper.readValue(json, cls);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} 
	}
}
