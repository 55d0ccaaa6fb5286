package com.jalvomex.domain.error

/**
 * Favourites are kept on the server only for a signed-in user.
 */
class UnauthorizedAddApartmentToFavoritesException : AppError()
