/*
 * Empty base class with no members; UserDao extends it.
 */
package app.auth.dao;

public class BaseDao {
}
