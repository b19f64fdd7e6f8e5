package net.zenraro.raptor.gass.framework.mybatis.provider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.ibatis.builder.annotation.ProviderSqlSource;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.apache.ibatis.scripting.xmltags.DynamicSqlSource;
import org.apache.ibatis.scripting.xmltags.IfSqlNode;
import org.apache.ibatis.scripting.xmltags.MixedSqlNode;
import org.apache.ibatis.scripting.xmltags.SetSqlNode;
import org.apache.ibatis.scripting.xmltags.SqlNode;
import org.apache.ibatis.scripting.xmltags.StaticTextSqlNode;
import org.apache.ibatis.scripting.xmltags.VarDeclSqlNode;
import org.apache.ibatis.scripting.xmltags.WhereSqlNode;
import org.apache.ibatis.session.Configuration;

/**
 * Builds the SQL of the generic mappers for an entity: the table is the entity's simple name and
 * the columns are its own fields, both in lower snake_case; the key column is id.
 */
public class MapperProvider {

	private static final String KEY = "id";

	/**
	 * Marker that the generic mappers name; buildSqlSources replaces it before any call.
	 */
	public String dynamicSQL() {
		return "dynamicSQL";
	}

	/**
	 * Gives every statement bound to a MapperProvider the SQL of the provider's method of the
	 * statement's name. Call it once the mappers are added to the configuration.
	 */
	public static void buildSqlSources(Configuration configuration) {
		// The values also hold markers of ambiguous short names, which are not statements.
		for (Object value : configuration.getMappedStatements().toArray()) {
			if (!(value instanceof MappedStatement) || !(((MappedStatement) value).getSqlSource() instanceof ProviderSqlSource)) {
				continue;
			}
			MappedStatement ms = (MappedStatement) value;
			Class<?> type = (Class<?>) SystemMetaObject.forObject(ms.getSqlSource()).getValue("providerType");
			if (MapperProvider.class.isAssignableFrom(type)) {
				String name = ms.getId().substring(ms.getId().lastIndexOf('.') + 1);
				try {
					SqlNode node = (SqlNode) type.getMethod(name, MappedStatement.class).invoke(type.newInstance(), ms);
					SystemMetaObject.forObject(ms).setValue("sqlSource", new DynamicSqlSource(configuration, node));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/**
	 * The type argument of the generic mapper that the statement's mapper interface extends.
	 */
	protected Class<?> getEntityClass(String msId) {
		try {
			Class<?> mapperClass = Resources.classForName(msId.substring(0, msId.lastIndexOf('.')));
			for (Type type : mapperClass.getGenericInterfaces()) {
				if (type instanceof ParameterizedType) {
					return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
				}
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("No entity type for " + msId);
	}

	protected void setResultType(MappedStatement ms, Class<?> entityClass) {
		ResultMap resultMap = new ResultMap.Builder(ms.getConfiguration(), ms.getId() + "-Inline", entityClass,
				new ArrayList<>()).build();
		SystemMetaObject.forObject(ms).setValue("resultMaps", Collections.singletonList(resultMap));
	}

	protected SqlNode generateSelectNode(Class<?> entityClass) {
		StringBuilder sql = new StringBuilder();
		for (String property : getProperties(entityClass)) {
			sql.append(sql.length() == 0 ? "SELECT " : ", ").append(toColumn(property)).append(" AS ").append(property);
		}
		return new StaticTextSqlNode(sql.toString());
	}

	protected SqlNode generateSelectCountNode() {
		return new StaticTextSqlNode("SELECT COUNT(*)");
	}

	protected SqlNode generateFromNode(Class<?> entityClass) {
		return new StaticTextSqlNode(" FROM " + toColumn(entityClass.getSimpleName()));
	}

	protected SqlNode generateUpdateNode(Class<?> entityClass) {
		return new StaticTextSqlNode("UPDATE " + toColumn(entityClass.getSimpleName()));
	}

	/**
	 * Every non-key column, null values included.
	 */
	protected SqlNode generateSetNode(MappedStatement ms, Class<?> entityClass) {
		StringBuilder sql = new StringBuilder();
		for (String property : getProperties(entityClass)) {
			if (!KEY.equals(property)) {
				sql.append(sql.length() == 0 ? " SET " : ", ").append(toColumn(property)).append(" = #{").append(property).append("}");
			}
		}
		return new StaticTextSqlNode(sql.toString());
	}

	protected SqlNode generateNotNullSetNode(MappedStatement ms, Class<?> entityClass) {
		List<SqlNode> nodeList = new LinkedList<>();
		for (String property : getProperties(entityClass)) {
			if (!KEY.equals(property)) {
				nodeList.add(generateIfNode(property, toColumn(property) + " = #{" + property + "},"));
			}
		}
		return new SetSqlNode(ms.getConfiguration(), new MixedSqlNode(nodeList));
	}

	protected SqlNode generatePrimaryKeyWhereNode(MappedStatement ms, Class<?> entityClass) {
		return new StaticTextSqlNode(" WHERE " + KEY + " = #{" + KEY + "}");
	}

	/**
	 * Every non-null field of the record is matched.
	 */
	protected SqlNode generateAllWhereNode(MappedStatement ms, Class<?> entityClass) {
		List<SqlNode> nodeList = new LinkedList<>();
		for (String property : getProperties(entityClass)) {
			nodeList.add(generateIfNode(property, " AND " + toColumn(property) + " = #{" + property + "}"));
		}
		return new WhereSqlNode(ms.getConfiguration(), new MixedSqlNode(nodeList));
	}

	protected SqlNode generateOrderNode() {
		return new StaticTextSqlNode(" ORDER BY " + KEY);
	}

	protected SqlNode generateLimitNode(int offset, int limit) {
		return new StaticTextSqlNode(" LIMIT " + limit + " OFFSET " + offset);
	}

	/**
	 * The record's page: pageSize_ rows of page pageNo_, counted from 0.
	 */
	protected SqlNode generateLimitNode() {
		List<SqlNode> nodeList = new LinkedList<>();
		nodeList.add(new VarDeclSqlNode("offset_", "pageNo_ * pageSize_"));
		nodeList.add(new StaticTextSqlNode(" LIMIT #{pageSize_} OFFSET #{offset_}"));
		return new MixedSqlNode(nodeList);
	}

	protected SqlNode generateForUpdateNode() {
		return new StaticTextSqlNode(" FOR UPDATE");
	}

	private SqlNode generateIfNode(String property, String sql) {
		return new IfSqlNode(new StaticTextSqlNode(sql), property + " != null");
	}

	/**
	 * The entity's own non-static fields; the paging fields of BaseParam are not columns.
	 */
	private List<String> getProperties(Class<?> entityClass) {
		List<String> properties = new ArrayList<>();
		for (Field field : entityClass.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				properties.add(field.getName());
			}
		}
		return properties;
	}

	private String toColumn(String name) {
		return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
	}
}
