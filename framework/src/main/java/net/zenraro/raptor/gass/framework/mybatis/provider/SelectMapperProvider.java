/*
 * Builds MyBatis dynamic SQL trees for generic read statements, finding the entity class from the
 * mapped statement's id and chaining node generators inherited from MapperProvider. Each method
 * adds nodes to a list in the order their clauses must appear, then wraps them in a MixedSqlNode,
 * which renders its children in list order. The row-returning methods also set the statement's
 * result type to the entity class. The two count methods leave the result type as it is.
 */
package net.zenraro.raptor.gass.framework.mybatis.provider;

import java.util.LinkedList;
import java.util.List;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.scripting.xmltags.MixedSqlNode;
import org.apache.ibatis.scripting.xmltags.SqlNode;

public class SelectMapperProvider extends MapperProvider {

	public SqlNode selectByPrimaryKey(MappedStatement ms) {
		Class<?> entityClass = getEntityClass(ms.getId());
		setResultType(ms, entityClass);
		List<SqlNode> nodeList = new LinkedList<>();
		nodeList.add(generateSelectNode(entityClass));
		nodeList.add(generateFromNode(entityClass));
		// The row is picked by the primary-key condition, so at most one row is expected.
		nodeList.add(generatePrimaryKeyWhereNode(ms, entityClass));
		return new MixedSqlNode(nodeList);
	}

	public SqlNode selectForUpdateByPrimaryKey(MappedStatement ms) {
		Class<?> entityClass = getEntityClass(ms.getId());
		setResultType(ms, entityClass);
		List<SqlNode> nodeList = new LinkedList<>();
		nodeList.add(generateSelectNode(entityClass));
		nodeList.add(generateFromNode(entityClass));
		nodeList.add(generatePrimaryKeyWhereNode(ms, entityClass));
		// The locking node is appended after the key condition, so it is rendered at the end of
		// the statement.
		nodeList.add(generateForUpdateNode());
		return new MixedSqlNode(nodeList);
	}

	public SqlNode selectSingle(MappedStatement ms) {
		Class<?> entityClass = getEntityClass(ms.getId());
		setResultType(ms, entityClass);
		List<SqlNode> nodeList = new LinkedList<>();
		nodeList.add(generateSelectNode(entityClass));
		nodeList.add(generateFromNode(entityClass));
		// Unlike the key lookups, this filters with the all-fields where node.
		nodeList.add(generateAllWhereNode(ms, entityClass));
		nodeList.add(generateOrderNode());
		// Offset 0 and size 1 keep only the first row of the ordered result, and the order node
		// before it decides which row that is.
		nodeList.add(generateLimitNode(0, 1));
		return new MixedSqlNode(nodeList);
	}

	public SqlNode selectList(MappedStatement ms) {
		Class<?> entityClass = getEntityClass(ms.getId());
		setResultType(ms, entityClass);
		List<SqlNode> nodeList = new LinkedList<>();
		nodeList.add(generateSelectNode(entityClass));
		nodeList.add(generateFromNode(entityClass));
		nodeList.add(generateAllWhereNode(ms, entityClass));
		nodeList.add(generateOrderNode());
		return new MixedSqlNode(nodeList);
	}

	public SqlNode selectAll(MappedStatement ms) {
		Class<?> entityClass = getEntityClass(ms.getId());
		setResultType(ms, entityClass);
		List<SqlNode> nodeList = new LinkedList<>();
		nodeList.add(generateSelectNode(entityClass));
		nodeList.add(generateFromNode(entityClass));
		// Without a where node, every row of the entity's table is read.
		nodeList.add(generateOrderNode());
		return new MixedSqlNode(nodeList);
	}

	public SqlNode selectCount(MappedStatement ms) {
		// There is no setResultType call here, so the result type the statement already has is
		// kept for the count.
		Class<?> entityClass = getEntityClass(ms.getId());
		List<SqlNode> nodeList = new LinkedList<>();
		nodeList.add(generateSelectCountNode());
		nodeList.add(generateFromNode(entityClass));
		nodeList.add(generateAllWhereNode(ms, entityClass));
		return new MixedSqlNode(nodeList);
	}

	public SqlNode selectAllCount(MappedStatement ms) {
		Class<?> entityClass = getEntityClass(ms.getId());
		List<SqlNode> nodeList = new LinkedList<>();
		// This differs from selectCount only in having no where node, so it counts the whole
		// table.
		nodeList.add(generateSelectCountNode());
		nodeList.add(generateFromNode(entityClass));
		return new MixedSqlNode(nodeList);
	}

	public SqlNode selectPage(MappedStatement ms) {
		Class<?> entityClass = getEntityClass(ms.getId());
		setResultType(ms, entityClass);
		List<SqlNode> nodeList = new LinkedList<>();
		nodeList.add(generateSelectNode(entityClass));
		nodeList.add(generateFromNode(entityClass));
		nodeList.add(generateAllWhereNode(ms, entityClass));
		nodeList.add(generateOrderNode());
		// The no-argument limit node leaves the paging bounds to the node itself, unlike the fixed
		// (0, 1) in selectSingle.
		nodeList.add(generateLimitNode());
		return new MixedSqlNode(nodeList);
	}

}
