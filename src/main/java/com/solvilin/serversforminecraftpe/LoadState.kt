package com.solvilin.serversforminecraftpe

enum class LoadState { Idle, Loading }
