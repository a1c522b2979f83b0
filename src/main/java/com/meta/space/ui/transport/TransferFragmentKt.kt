package com.meta.space.ui.transport
