package com.jalvomex.domain.mock

import com.jalvomex.domain.model.Image

object ImageMock {

    /**
     * An image with a small, a middle and a big source, named after [name].
     */
    fun generateImage(name: String): Image = Image(
        id = name.hashCode(),
        sources = listOf(200, 600, 1200).map { width ->
            Image.Source(url = "https://images.example/$name/$width.jpg", width = width, height = width * 3 / 4)
        }
    )

    val layoutImage: Image = generateImage("layout")
}
