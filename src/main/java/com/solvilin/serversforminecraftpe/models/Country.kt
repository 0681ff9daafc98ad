package com.solvilin.serversforminecraftpe.models

data class Country(
    val icon: String?,
    val name: String,
)
