/*
 * Declares generic reads for any entity. Each names SelectMapperProvider's dynamicSQL, which
 * yields only a marker until MapperProvider.buildSqlSources puts in the SQL built by the provider
 * method of the same name.
 */
package net.zenraro.raptor.gass.framework.mybatis.mapper;

import java.util.List;

import net.zenraro.raptor.gass.framework.mybatis.provider.SelectMapperProvider;

import org.apache.ibatis.annotations.SelectProvider;

/**
 * Generic reads of an entity T; see MapperProvider for the SQL.
 */
public interface SelectMapper<T> {

	@SelectProvider(type = SelectMapperProvider.class, method = "dynamicSQL")
	T selectByPrimaryKey(Object key);

	@SelectProvider(type = SelectMapperProvider.class, method = "dynamicSQL")
	T selectForUpdateByPrimaryKey(Object key);

	/**
	 * Matches the record's non-null fields. In MapperProviderTest, two rows with role user match
	 * and it returns id 2.
	 */
	@SelectProvider(type = SelectMapperProvider.class, method = "dynamicSQL")
	T selectSingle(T record);

	@SelectProvider(type = SelectMapperProvider.class, method = "dynamicSQL")
	List<T> selectList(T record);

	@SelectProvider(type = SelectMapperProvider.class, method = "dynamicSQL")
	List<T> selectAll();

	@SelectProvider(type = SelectMapperProvider.class, method = "dynamicSQL")
	int selectCount(T record);

	@SelectProvider(type = SelectMapperProvider.class, method = "dynamicSQL")
	int selectAllCount();

	/**
	 * With pageNo_ 1 and pageSize_ 2 over three rows, it returns only id 3.
	 */
	@SelectProvider(type = SelectMapperProvider.class, method = "dynamicSQL")
	List<T> selectPage(T record);
}
