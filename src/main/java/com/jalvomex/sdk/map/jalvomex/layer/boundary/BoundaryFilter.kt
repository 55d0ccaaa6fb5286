package com.jalvomex.sdk.map.jalvomex.layer.boundary

import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.map.jalvomex.expressions.isEqual
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory

/**
 * The style's own [defaultFilter] narrowed to the country borders [productEnv] shows: undisputed
 * ones, and for Lun also those Ukraine claims.
 */
internal fun MapboxExpressionFactory.countryBoundaryFilter(defaultFilter: MapboxExpression?, productEnv: ProductEnv) = all {
    defaultFilter?.let { expression(it) }
    operation("any") {
        isEqual("disputed", 0)
        if (productEnv == ProductEnv.Lun) isEqual("claimed_by", "UA")
    }
}
