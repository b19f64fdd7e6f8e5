/*
 * Gets generic reads and updates of Account on table account, with SQL that MapperProvider builds
 * from Account's fields at startup.
 */
package net.zenraro.raptor.gass.example;

import net.zenraro.raptor.gass.framework.mybatis.mapper.SelectMapper;
import net.zenraro.raptor.gass.framework.mybatis.mapper.UpdateMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AccountMapper extends SelectMapper<Account>, UpdateMapper<Account> {
}
