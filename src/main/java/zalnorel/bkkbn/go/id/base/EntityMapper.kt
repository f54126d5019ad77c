/*
 * Abstract one-way converter from a stored entity to a network model; subclasses implement
 * mapToResponse and callers use the public map, which simply delegates to it.
 */
package zalnorel.bkkbn.go.id.base

/**
 * Use this class to map DATABASE DAO entity object to NETWORK API Request Model.
 *
 * @param <DaoEntity>   type of the DAO entity
 * @param <ApiResponse> type of the network API response
 */
abstract class EntityMapper<DaoEntity, ApiResponse> {

    protected abstract fun mapToResponse(entity: DaoEntity): ApiResponse

    /**
     * Method which maps incoming Entity to Response Object.
     *
     * @param entity incoming Entity
     * @return mapped Response Object
     */
    fun map(entity: DaoEntity): ApiResponse {
        return mapToResponse(entity)
    }

}
