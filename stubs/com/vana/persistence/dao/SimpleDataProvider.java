package com.vana.persistence.dao;

/**
 * 替身: 代替外部持久层的数据提供者, 本项目只用作返回类型.
 */
public interface SimpleDataProvider {
}
