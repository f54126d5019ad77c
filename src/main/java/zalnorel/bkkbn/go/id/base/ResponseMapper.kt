/*
 * Abstract one-way converter from a network response to a stored entity; map is the public entry
 * and delegates unchanged to the subclass's mapToEntity.
 */
package zalnorel.bkkbn.go.id.base

/**
 * Use this class to map NETWORK API Response Model to DATABASE DAO entity object.
 *
 * @param <ApiResponse> type of the network API response
 * @param <DaoEntity>   type of the DAO entity
 */
abstract class ResponseMapper<ApiResponse, DaoEntity> {

    protected abstract fun mapToEntity(response: ApiResponse): DaoEntity

    /**
     * Method which maps incoming Object to Entity.
     *
     * @param response incoming Object
     * @return mapped Entity Object
     */
    fun map(response: ApiResponse): DaoEntity {
        return mapToEntity(response)
    }

}
