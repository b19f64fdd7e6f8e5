/*
 * Builds MyBatis SQL trees for update-by-primary-key statements from inherited node generators. It
 * wraps the update target, the set clause and the key condition, in that order, in a MixedSqlNode.
 * The two methods differ only in the set node: generateSetNode versus generateNotNullSetNode.
 */
package net.zenraro.raptor.gass.framework.mybatis.provider;

import java.util.LinkedList;
import java.util.List;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.scripting.xmltags.MixedSqlNode;
import org.apache.ibatis.scripting.xmltags.SqlNode;

public class UpdateMapperProvider extends MapperProvider {

	public SqlNode updateByPrimaryKey(MappedStatement ms) {
		Class<?> entityClass = getEntityClass(ms.getId());
		List<SqlNode> nodeList = new LinkedList<>();
		nodeList.add(generateUpdateNode(entityClass));
		nodeList.add(generateSetNode(ms, entityClass));
		nodeList.add(generatePrimaryKeyWhereNode(ms, entityClass));
		return new MixedSqlNode(nodeList);
	}

	public SqlNode updateSelectiveByPrimaryKey(MappedStatement ms) {
		Class<?> entityClass = getEntityClass(ms.getId());
		List<SqlNode> nodeList = new LinkedList<>();
		nodeList.add(generateUpdateNode(entityClass));
		// The not-null set node is the only change from updateByPrimaryKey.
		nodeList.add(generateNotNullSetNode(ms, entityClass));
		nodeList.add(generatePrimaryKeyWhereNode(ms, entityClass));
		return new MixedSqlNode(nodeList);
	}

}
