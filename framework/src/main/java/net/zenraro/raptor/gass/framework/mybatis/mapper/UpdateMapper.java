/*
 * Declares generic updates that UpdateMapperProvider fills in through the same marker. The full
 * form writes nulls; the selective form skips null fields.
 */
package net.zenraro.raptor.gass.framework.mybatis.mapper;

import net.zenraro.raptor.gass.framework.mybatis.provider.UpdateMapperProvider;

import org.apache.ibatis.annotations.UpdateProvider;

/**
 * Generic updates of an entity T by its id.
 */
public interface UpdateMapper<T> {

	@UpdateProvider(type = UpdateMapperProvider.class, method = "dynamicSQL")
	int updateByPrimaryKey(T record);

	@UpdateProvider(type = UpdateMapperProvider.class, method = "dynamicSQL")
	int updateSelectiveByPrimaryKey(T record);
}
