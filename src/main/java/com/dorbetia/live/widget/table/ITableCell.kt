package com.dorbetia.live.widget.table

/**
 * tableView 的每个cell定义
 */
interface ITableCell
