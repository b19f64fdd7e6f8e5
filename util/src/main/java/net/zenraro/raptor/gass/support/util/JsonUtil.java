package net.zenraro.raptor.gass.support.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonUtil {

	private static ObjectMapper mapper = new ObjectMapper();
	
	public static String parseJson(Object obj){
		String json = "";
		try {
			json = mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			throw new RuntimeException(e);
		} 
		
		return json;
		
	}
	
	public static <T> T parseObject(String json, Class<T> cls){
		try {
			return mapper.readValue(json, cls);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} 
	}
}
